/*
 * Home screen. It records a screen view through AnalyticsGoogle, sets Roboto fonts on the two
 * titles and an icon font on the three buttons, and wires each button to start another activity:
 * CameraActivity, Carrete or ScreenSlideActivity. onStart and onStop open and close a Flurry
 * session, so a session lasts only while the activity is visible.
 */
package com.cyrezo.idphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyrezo.tools.AnalyticsGoogle;
import com.flurry.android.FlurryAgent;

public class Inicio extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
     	
		// requestWindowFeature must run before setContentView, otherwise the framework throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_inicio);

		//AÑADIR EL TRACKING ANALYTICS
		AnalyticsGoogle a = new AnalyticsGoogle(this);
		a.sendScreenName("Home Screen");
		
		TextView tituloApp = (TextView) findViewById(R.id.tituloapp);
		TextView tituloStudio = (TextView) findViewById(R.id.studio);
		Button hacer_foto = (Button) findViewById(R.id.hacerfoto);
		Button mis_fotos = (Button) findViewById(R.id.misfotos);
		Button info = (Button) findViewById(R.id.info);
		
		// The typefaces are loaded from the app's assets on every onCreate, and createFromAsset
		// throws if a named file is missing.
		Typeface font_awesome = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
		Typeface font_roboto = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
		Typeface font_roboto_regular = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		
		tituloApp.setTypeface(font_roboto);
		tituloStudio.setTypeface(font_roboto_regular);
		// The three buttons use the icon font, so their text is drawn as that font's glyphs.
		hacer_foto.setTypeface(font_awesome);
		mis_fotos.setTypeface(font_awesome);
		info.setTypeface(font_awesome);

		hacer_foto.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent takeAPhoto = new Intent(Inicio.this, CameraActivity.class);
				startActivity(takeAPhoto);
			}
			
		});
		
		mis_fotos.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent carrete = new Intent(Inicio.this, Carrete.class);
				startActivity(carrete);	
			}
		});
		
		info.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent tutorial = new Intent(Inicio.this, ScreenSlideActivity.class);
		        startActivity(tutorial);
				
			}
			
		});
	}
	
	@Override
	public void onStart() {
       super.onStart();
       //ID FLURRY
       FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public void onStop() {
       super.onStop();
       // Closes the session opened in onStart, keeping the two calls paired across each visible
       // period.
       FlurryAgent.onEndSession(this);
	}
}
