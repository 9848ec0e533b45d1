/*
 * Tests the gallery of saved projects. Each test stores projects through saveProject, opens
 * Carrete and reaches its two grids through the fragments fragment_jpeg and fragment_pdf, whose
 * root views are the grids. A tap must start the matching viewer with the project id and file
 * path, a long press must ask before deleting, a project whose finished file is gone must drop
 * out, and an unknown file format must not be opened.
 */
package com.cyrezo.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrezo.tools.DBHelper;
import com.cyrezo.tools.PicturesSDTools;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GalleryTest extends AppHarness {

	/**
	 * The fragment's root view is cast straight to GridView, so the fragment's layout must be the
	 * grid alone.
	 */
	private static GridView grid(Carrete gallery, int fragment) {
		return (GridView) gallery.getFragmentManager().findFragmentById(fragment).getView();
	}

	@Test
	public void theGalleryListsEachFormatOpensItsViewerAndDeletesOnLongPress() throws Exception {
		int sheet = saveProject("JPEG", "sheet.jpeg");
		int page = saveProject("PDF", "page.pdf");
		Carrete gallery = start(Carrete.class, null);

		GridView jpeg = grid(gallery, R.id.fragment_jpeg);
		GridView pdf = grid(gallery, R.id.fragment_pdf);
		assertEquals(1, jpeg.getAdapter().getCount());
		assertEquals(1, pdf.getAdapter().getCount());
		// Binding a cell through the adapter checks the name and thumbnail without laying out the
		// grid.
		View cell = jpeg.getAdapter().getView(0, null, jpeg);
		assertEquals("sheet.jpeg", ((TextView) cell.findViewById(R.id.name)).getText().toString());
		assertNotNull(((ImageView) cell.findViewById(R.id.thumbnail)).getDrawable());

		// performItemClick with a null view reaches the grid's item listener for position 0 as a
		// tap would.
		jpeg.performItemClick(null, 0, 0);
		Intent open = shadowOf(gallery).getNextStartedActivity();
		assertEquals(JPEGViewer.class.getName(), open.getComponent().getClassName());
		assertEquals(sheet, open.getIntExtra("idProject", 0));
		// The viewer gets the full path of the finished file, built the same way saveProject wrote
		// it.
		assertEquals(PicturesSDTools.createFinishedMediaFile("sheet.jpeg").getPath(), open.getStringExtra("filenamePath"));
		pdf.performItemClick(null, 0, 0);
		open = shadowOf(gallery).getNextStartedActivity();
		assertEquals(PDFViewer.class.getName(), open.getComponent().getClassName());
		assertEquals(page, open.getIntExtra("idProject", 0));

		// A long press is consumed, so lifting the finger opens nothing.
		assertTrue(jpeg.getOnItemLongClickListener().onItemLongClick(jpeg, null, 0, 0));
		// Both long presses open a dialog, but only the latest, the PDF's, is confirmed, so only
		// page.pdf must be deleted.
		assertTrue(pdf.getOnItemLongClickListener().onItemLongClick(pdf, null, 0, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming must remove the file, the database row and, once the looper has run, the
		// grid's entry.
		assertFalse(PicturesSDTools.createFinishedMediaFile("page.pdf").exists());
		assertNull(new DBHelper(gallery).getProjectbyId(page));
		assertEquals(0, pdf.getAdapter().getCount());
	}

	@Test
	public void aMissingFileDropsOutAndAnUnknownFormatIsNotOpened() throws Exception {
		// The first project loses its finished file before the gallery opens; the second is typed
		// JPEG but has a .png path.
		int gone = saveProject("JPEG", "gone.jpeg");
		PicturesSDTools.createFinishedMediaFile("gone.jpeg").delete();
		saveProject("JPEG", "photo.png");
		Carrete gallery = start(Carrete.class, null);

		GridView jpeg = grid(gallery, R.id.fragment_jpeg);
		// Only photo.png remains in the JPEG grid, and opening the gallery deleted the row whose
		// file was missing.
		assertEquals(1, jpeg.getAdapter().getCount());
		assertNull(new DBHelper(gallery).getProjectbyId(gone));

		// Tapping the .png entry starts no viewer and shows the formatnosupported dialog instead.
		jpeg.performItemClick(null, 0, 0);
		assertNull(shadowOf(gallery).getNextStartedActivity());
		assertEquals(gallery.getString(R.string.formatnosupported),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
