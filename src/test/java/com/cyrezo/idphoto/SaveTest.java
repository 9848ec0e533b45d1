/*
 * Drives the save screen end to end for a 35 x 45 mm crop. Before each test a 413 x 531 blue
 * lastcrop1.jpeg is written to the pictures folder; save then fills in the name, copies, format
 * and dimension, and taps the save button. The tests check the finished PDF or JPEG sheet, the
 * stored project row and the viewer opened next. They also check that a too-short name, an
 * unreadable photo or an unwritable folder shows an error and stores nothing.
 */
package com.cyrezo.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.cyrezo.objects.Project;
import com.cyrezo.tools.DBHelper;
import com.cyrezo.tools.PicturesSDTools;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class SaveTest extends AppHarness {

	@Before
	public void crop() throws Exception {
		// SettingsAndSave loads its photo by the name passed in the Foto_uri extra, so this file
		// must exist before the screen starts.
		picture(PicturesSDTools.createOutputMediaFile("lastcrop1.jpeg"), 413, 531, Color.BLUE);
	}

	/** The save screen for the 35 x 45 mm crop, filled in and saved. */
	private static SettingsAndSave save(String name, int copies, int format, int dimension) throws Exception {
		// tipoDocumento 2 and the size text are what SelectCountry passes on for the 35 x 45 mm
		// size.
		Intent intent = new Intent().putExtra("tipoDocumento", 2)
				.putExtra("medidaSeleccionada", "35 x 45 mm").putExtra("Foto_uri", "lastcrop1.jpeg");
		SettingsAndSave save = start(SettingsAndSave.class, intent);
		((EditText) save.findViewById(R.id.editText1)).setText(name);
		((Spinner) save.findViewById(R.id.Spinner01)).setSelection(copies - 1);
		((Spinner) save.findViewById(R.id.spinner1)).setSelection(format);
		// The copies spinner is zero-based, so copies - 1 selects the count; idling lets the
		// format's selection listener run before the dimension is set.
		idle();
		((Spinner) save.findViewById(R.id.Spinner02)).setSelection(dimension);
		idle();
		// The tests read files, rows and started activities right after this click without idling,
		// so the save must finish within it.
		save.findViewById(R.id.buttonyes).performClick();
		return save;
	}

	@Test
	public void aPdfPageIsWrittenStoredAndShown() throws Exception {
		// Three copies in format 0, a PDF, with dimension 2, which the checks below expect to be
		// an A4 page.
		SettingsAndSave save = save("passport", 3, 0, 2);

		PdfReader pdf = new PdfReader(PicturesSDTools.createFinishedMediaFile("passport.pdf").getPath());
		assertEquals(1, pdf.getNumberOfPages());
		assertEquals(PageSize.A4.getWidth(), pdf.getPageSize(1).getWidth(), 0.5f);
		assertEquals(PageSize.A4.getHeight(), pdf.getPageSize(1).getHeight(), 0.5f);
		// Each drawn image appears as a Do operator in the page content, so splitting on " Do"
		// gives one piece more than the images: three copies leave three.
		assertEquals(3, new String(pdf.getPageContent(1), "ISO-8859-1").split(" Do").length - 1);

		Project project = new DBHelper(save).getProjectbyImageCropped("lastcrop1.jpeg");
		assertEquals("passport.pdf", project.getPath());
		PDFViewer viewer = follow(save, PDFViewer.class);
		assertTrue(viewer.getIntent().getBooleanExtra("fastview", false));
		// The title joins the file name with the page number over the page count.
		assertEquals("passport.pdf   1 / 1", viewer.getTitle().toString());
	}

	@Test
	public void aJpegSheetIsDrawnOnWhiteStoredAndShown() throws Exception {
		// One copy in format 1, a JPEG, with dimension 0, which gives the 1535 x 1181 sheet
		// checked below.
		SettingsAndSave save = save("sheet", 1, 1, 0);

		Bitmap sheet = BitmapFactory.decodeFile(PicturesSDTools.createFinishedMediaFile("sheet.jpeg").getPath());
		assertEquals(1535, sheet.getWidth());
		assertEquals(1181, sheet.getHeight());
		assertTrue(near(Color.WHITE, sheet.getPixel(10, 10)));
		// The first copy lies 40 px from the left, its top 230 + 413 px above the bottom.
		assertTrue(near(Color.BLUE, sheet.getPixel(40 + 200, 538 + 265)));
		// The far corner stays white, so a single copy covers only part of the sheet.
		assertTrue(near(Color.WHITE, sheet.getPixel(1500, 1150)));

		// getProjects filters by type, and this sheet is the only JPEG row.
		assertEquals("sheet.jpeg", new DBHelper(save).getProjects("JPEG").get(0).getPath());
		JPEGViewer viewer = follow(save, JPEGViewer.class);
		assertTrue(viewer.getIntent().getBooleanExtra("fastview", false));
		assertNotNull(((ImageView) viewer.findViewById(R.id.imageView1)).getDrawable());
	}

	@Test
	public void aNameOfOneCharacterOnlyShowsTheError() throws Exception {
		// A one-character name is refused before anything is written: no file, no row and no next
		// screen.
		SettingsAndSave save = save("p", 1, 0, 2);

		assertEquals(save.getString(R.string.mensajeError1),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(new File(PicturesSDTools.getFinishedProjectPath(), "p.pdf").exists());
		assertNull(new DBHelper(save).getProjectbyImageCropped("lastcrop1.jpeg"));
		assertNull(shadowOf(save).getNextStartedActivity());
	}

	/**
	 * The checks shared by failed saves: the given error as the dialog's title, no row for the
	 * crop and no viewer started.
	 */
	private static void failed(SettingsAndSave save, int error) {
		assertEquals(save.getString(error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(new DBHelper(save).getProjectbyImageCropped("lastcrop1.jpeg"));
		assertNull(shadowOf(save).getNextStartedActivity());
	}

	@Test
	public void aPhotoThatCannotBeReadOrAFileThatCannotBeWrittenShowsTheErrorAndStoresNothing() throws Exception {
		// A plain file named FINISHED stands where the finished folder belongs, so the JPEG cannot
		// be written and the save must report errorjpg.
		File finished = new File(PicturesSDTools.getPicturePath(), "FINISHED");
		assertTrue(finished.createNewFile());
		failed(save("sheet", 1, 1, 0), R.string.errorjpg);

		finished.delete();
		// With the folder free again, deleting the crop leaves no photo to read, which the PDF
		// save must report as errorpdf.
		PicturesSDTools.createOutputMediaFile("lastcrop1.jpeg").delete();
		failed(save("passport", 1, 0, 2), R.string.errorpdf);
	}
}
