/*
 * Tests the path from the last camera picture to the save screen. A test writes a picture as the
 * last photo, opens SelectCountry, taps a country and then a size in the dialog listing that
 * country's sizes, and runs the bundled CropImage activity on the intent that was started. The
 * crop's result is fed back to SelectCountry, which must start SettingsAndSave with the document
 * type, the size name and the cropped file's name. Other tests read a country's sizes from the
 * database and check on its own that the crop keeps the centre.
 */
package com.cyrezo.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.camera.CropImage;
import com.cyrezo.objects.DocSize;
import com.cyrezo.tools.DBHelper;
import com.cyrezo.tools.PicturesSDTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SelectCountryTest extends AppHarness {

	/** Taps the country at countryRow, then the size at sizeRow in the dialog; gives the crop's intent. */
	private static Intent chooseSize(SelectCountry select, int countryRow, int sizeRow) {
		ListView countries = (ListView) select.findViewById(R.id.listaMedidas);
		countries.performItemClick(null, countryRow, countryRow);
		ListView sizes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listaMedidas);
		sizes.performItemClick(null, sizeRow, sizeRow);
		return shadowOf(select).getNextStartedActivity();
	}

	@Test
	public void aCountryAndASizeCropTheLastPhotoForTheSaveScreen() throws Exception {
		// An 800 x 600 picture, larger than the 413 x 531 crop checked below.
		picture(PicturesSDTools.getLast(), 800, 600, Color.BLUE);
		SelectCountry select = start(SelectCountry.class, null);
		ListView countries = (ListView) select.findViewById(R.id.listaMedidas);
		// The database copied fresh by the harness holds five countries, Spain at row 2.
		assertEquals(5, countries.getAdapter().getCount());
		View spain = countries.getAdapter().getView(2, null, countries);
		assertEquals("Spain", ((TextView) spain.findViewById(R.id.name)).getText().toString());
		// A drawable shows that Spain's icon column names a drawable that exists.
		assertNotNull(((ImageView) spain.findViewById(R.id.flag)).getDrawable());

		// Spain's second size, 35 x 45 mm; the size dialog stays the latest one, so its list can
		// still be read after the tap.
		Intent crop = chooseSize(select, 2, 1);
		ListView sizes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listaMedidas);
		View row = sizes.getAdapter().getView(1, null, sizes);
		assertEquals("35 x 45 mm", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("Schengen visa", ((TextView) row.findViewById(R.id.relation)).getText().toString());

		// The crop activity runs on the started intent, and its result code and intent are handed
		// back to SelectCountry as the crop's reply.
		ShadowActivity cropper = shadowOf(start(CropImage.class, crop));
		shadowOf(select).receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());

		Intent save = shadowOf(select).getNextStartedActivity();
		assertEquals(SettingsAndSave.class.getName(), save.getComponent().getClassName());
		assertEquals(2, save.getIntExtra("tipoDocumento", 0));
		assertEquals("35 x 45 mm", save.getStringExtra("medidaSeleccionada"));
		// The cropped file's name is lastcrop followed by digits or underscores, and the file is
		// read back through getCroppedPath.
		assertTrue(save.getStringExtra("Foto_uri").matches("lastcrop[0-9_]+\\.jpeg"));
		Bitmap cropped = BitmapFactory.decodeFile(PicturesSDTools.getCroppedPath(save.getStringExtra("Foto_uri")));
		// From an 800 x 600 picture the crop comes out at 413 x 531, and its centre stays blue.
		assertEquals(413, cropped.getWidth());
		assertEquals(531, cropped.getHeight());
		assertTrue(near(Color.BLUE, cropped.getPixel(200, 260)));
	}

	@Test
	public void aCropThatIsNotConfirmedOpensNothing() throws Exception {
		picture(PicturesSDTools.getLast(), 80, 60, Color.BLUE);
		SelectCountry select = start(SelectCountry.class, null);
		Intent crop = chooseSize(select, 0, 0);
		// A cancelled crop must not start the save screen.
		shadowOf(select).receiveResult(crop, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(select).getNextStartedActivity());
	}

	@Test
	public void eachCountryListsItsOwnSizes() {
		// getDocumentTypes takes the country's id, 3 for Spain, although Spain sits at row 2 in
		// the country list.
		ArrayList<DocSize> spain = new DBHelper(RuntimeEnvironment.getApplication()).getDocumentTypes(3);
		assertEquals(2, spain.size());
		assertEquals("26 x 32 mm", spain.get(0).getName());
		assertEquals("DNI and passport", spain.get(0).getRel_name());
		assertEquals(307, spain.get(0).getOutputX());
		// Float columns are compared within 0.01, since the stored decimals need not convert
		// exactly.
		assertEquals(90.7f, spain.get(0).getAltura_pdf(), 0.01f);
		assertEquals(378f, spain.get(0).getAltura_jpeg(), 0.01f);
		assertEquals("Schengen visa", spain.get(1).getRel_name());
	}

	@Test
	public void theCropKeepsTheCentreOfThePictureAtTheAskedSize() throws Exception {
		// The 400 x 200 picture is red in its outer 100 px on each side and green in the middle
		// 200 x 200 square.
		Bitmap bands = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		bands.eraseColor(Color.RED);
		Paint green = new Paint();
		green.setColor(Color.GREEN);
		new Canvas(bands).drawRect(100, 0, 300, 200, green);
		File file = PicturesSDTools.createOutputMediaFile("bands.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bands.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A 1:1 aspect on a 2:1 picture keeps a square 200 px wide, and asking for 50 x 50 scales
		// that square down.
		Intent ask = new Intent().setData(Uri.fromFile(file)).putExtra("aspectX", 1).putExtra("aspectY", 1)
				.putExtra("outputX", 50).putExtra("outputY", 50);

		ShadowActivity crop = shadowOf(start(CropImage.class, ask));
		assertEquals(Activity.RESULT_OK, crop.getResultCode());
		Bitmap result = crop.getResultIntent().getParcelableExtra("data");
		assertEquals(50, result.getWidth());
		assertEquals(50, result.getHeight());
		// Both corners are green only if the kept square is the middle one, x 100 to 299; a square
		// starting at the left edge would put red at (0, 0).
		assertTrue(near(Color.GREEN, result.getPixel(0, 0)));
		assertTrue(near(Color.GREEN, result.getPixel(49, 49)));
	}
}
