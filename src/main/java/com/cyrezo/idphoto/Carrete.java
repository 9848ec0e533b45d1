package com.cyrezo.idphoto;

import android.app.Activity;
import android.os.Bundle;

/**
 * The gallery of saved projects: the JPEG sheets and the PDF pages, each in its own grid.
 */
public class Carrete extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carrete);
	}
}
