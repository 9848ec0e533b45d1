/*
 * Replacement for the cropper that the app bundles (com.android.camera.CropImage), which is not
 * served: it reads the picture at the intent's data Uri, cuts the largest centred region of
 * aspectX:aspectY, scales it to outputX x outputY and returns it as the "data" extra with
 * RESULT_OK. It has no screen of its own to move or confirm the region.
 */
package com.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

public class CropImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		Bitmap picture = BitmapFactory.decodeFile(getIntent().getData().getPath());
		int aspectX = extras.getInt("aspectX");
		int aspectY = extras.getInt("aspectY");

		int width = picture.getWidth();
		int height = picture.getHeight();
		if (width * aspectY > height * aspectX) {
			width = height * aspectX / aspectY;
		} else {
			height = width * aspectY / aspectX;
		}
		Bitmap region = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
				(picture.getHeight() - height) / 2, width, height);

		Intent result = new Intent();
		result.putExtra("data", Bitmap.createScaledBitmap(region, extras.getInt("outputX"),
				extras.getInt("outputY"), true));
		setResult(RESULT_OK, result);
		finish();
	}
}
