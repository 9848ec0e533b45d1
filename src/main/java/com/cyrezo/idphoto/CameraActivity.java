package com.cyrezo.idphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.cyrezo.tools.PicturesSDTools;

/**
 * Asks the device's camera app for a picture, keeps it as last.jpeg and goes on to SelectCountry.
 */
public class CameraActivity extends Activity {

	/**
	 * Request code of the camera app's result.
	 */
	final int TAKE_PICTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without EXTRA_OUTPUT the camera app hands the picture back as a bitmap in "data".
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
			PicturesSDTools.BitmaptoSD((Bitmap) data.getExtras().getParcelable("data"));
			startActivity(new Intent(this, SelectCountry.class));
		}
		// A cancelled capture only closes this screen, so the home screen shows again.
		finish();
	}
}
