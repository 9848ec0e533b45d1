/*
 * Tests two helpers. The Dialog wrapper must show, over a running Inicio, the title and the three
 * button labels it is given, in positive, neutral and negative order, even with null listeners.
 * SdCard must place new JPEG and PDF files in the FotosCarnet folder of the public pictures
 * directory, creating the folder, and name each file by a pattern of digits.
 */
package com.cyrezo.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.cyrezo.tools.Dialog;
import com.cyrezo.tools.SdCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class HelpersTest extends AppHarness {

	@Test
	public void aDialogShowsTheTitleAndButtonsItWasGiven() {
		// setupActivity gives a resumed Inicio to host the dialog.
		Dialog dialog = new Dialog(Robolectric.setupActivity(Inicio.class));
		dialog.setDialogTripleOption("Keep 100%?", "Yes", "Later", "No", null, null, null);
		dialog.show();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Keep 100%?", shadowOf(shown).getTitle().toString());
		assertEquals("Yes", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Later", shown.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("No", shown.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void sdCardNamesNewFilesByTheTimeInFotosCarnet() {
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FotosCarnet");
		File jpeg = SdCard.getOutputMediaFileJPEG();
		File pdf = SdCard.getOutputMediaFilePDF();
		// Only the JPEG's folder is compared; for the PDF only the name is checked.
		assertEquals(folder, jpeg.getParentFile());
		assertTrue(folder.isDirectory());
		// Only the shape of each name is matched, not the digits in it, so the test does not
		// depend on the clock.
		assertTrue(jpeg.getName().matches("IMG_\\d{8}_\\d{6}\\.jpeg"));
		assertTrue(pdf.getName().matches("IMG_\\d{8}_\\d{6}\\.pdf"));
	}
}
