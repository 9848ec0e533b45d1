/*
 * Tests the JPEG and PDF viewer activities. Each test saves a project row, then starts a viewer
 * with an intent built by open. The tests check what the viewer shows, that share sends the file,
 * that delete removes the file and its row, and where up and back lead.
 */
package com.cyrezo.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.cyrezo.tools.DBHelper;
import com.cyrezo.tools.PicturesSDTools;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class ViewerTest extends AppHarness {

	/**
	 * Puts the file's full path (from createFinishedMediaFile) and its bare name, the project id
	 * and the fastview flag into the intent's extras.
	 */
	private static Intent open(String path, int id, boolean fastview) {
		return new Intent().putExtra("filenamePath", PicturesSDTools.createFinishedMediaFile(path).getPath())
				.putExtra("filename", path).putExtra("idProject", id).putExtra("fastview", fastview);
	}

	/** Share offers the file; delete, once answered yes, removes file and row and leaves the viewer. */
	private static void shareAndDelete(Activity viewer, String path, String type, int id) {
		File file = PicturesSDTools.createFinishedMediaFile(path);
		shadowOf(viewer).clickMenuItem(R.id.action_share);
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser does not carry the file itself; it wraps the real ACTION_SEND intent in
		// EXTRA_INTENT, so the stream and MIME type are checked on that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(type, send.getType());

		shadowOf(viewer).clickMenuItem(R.id.action_delete);
		// Delete only opens a confirmation dialog, so the viewer must still be open until the
		// positive button is clicked.
		assertFalse(viewer.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The checks come after idle() so work queued by the click has run first.
		idle();
		assertFalse(file.exists());
		assertNull(new DBHelper(viewer).getProjectbyId(id));
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void theJpegViewerShowsSharesAndDeletesThePicture() throws Exception {
		int id = saveProject("JPEG", "photo.jpeg");
		JPEGViewer viewer = start(JPEGViewer.class, open("photo.jpeg", id, false));
		assertNotNull(((ImageView) viewer.findViewById(R.id.imageView1)).getDrawable());
		shareAndDelete(viewer, "photo.jpeg", "image/jpeg", id);
	}

	@Test
	public void thePdfViewerTitlesPageAndCountSharesAndDeletesTheFile() throws Exception {
		int id = saveProject("PDF", "doc.pdf");
		PDFViewer viewer = start(PDFViewer.class, open("doc.pdf", id, false));
		// The expected title is the file name, three spaces, then the current page and the page
		// count.
		assertEquals("doc.pdf   1 / 2", viewer.getTitle().toString());
		shareAndDelete(viewer, "doc.pdf", "application/pdf", id);
	}

	@Test
	public void upAndBackGoHomeFromAFastViewAndOtherwiseOnlyClose() throws Exception {
		int id = saveProject("PDF", "doc.pdf");
		// Both viewer classes are opened on the same PDF path, so the loop covers four cases: each
		// viewer with up and with back.
		for (Class<? extends Activity> type : new Class[] { JPEGViewer.class, PDFViewer.class }) {
			for (boolean back : new boolean[] { false, true }) {
				Activity fast = start(type, open("doc.pdf", id, true));
				Activity other = start(type, open("doc.pdf", id, false));
				if (back) {
					fast.onBackPressed();
					other.onBackPressed();
				} else {
					shadowOf(fast).clickMenuItem(android.R.id.home);
					shadowOf(other).clickMenuItem(android.R.id.home);
				}
				Intent home = shadowOf(fast).getNextStartedActivity();
				assertEquals(Inicio.class.getName(), home.getComponent().getClassName());
				// assertEquals on the whole flag set means FLAG_ACTIVITY_CLEAR_TOP must be the
				// only flag.
				assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
				assertTrue(other.isFinishing());
				assertNull(shadowOf(other).getNextStartedActivity());
			}
		}
	}
}
