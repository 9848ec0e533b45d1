/*
 * Lets the user pick a country and then a document size, crops the last saved picture to that
 * size, and hands the result to SettingsAndSave. loadSizes fills the list with countries from
 * DBHelper. A tap on a country opens a dialog of that country's document types. A tap on a size
 * stores its id and name and starts CropImage with the size's aspect and output values.
 * onActivityResult writes the returned bitmap as a time-stamped JPEG and starts SettingsAndSave
 * with the file name, the type id and the size name.
 */
package com.cyrezo.idphoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.camera.CropImage;
import com.cyrezo.adapters.ItemAdapterMedidas;
import com.cyrezo.adapters.ItemAdapter_CountrySize;
import com.cyrezo.objects.Country;
import com.cyrezo.objects.DocSize;
import com.cyrezo.tools.AnalyticsGoogle;
import com.cyrezo.tools.DBHelper;
import com.cyrezo.tools.PicturesSDTools;
import com.flurry.android.FlurryAgent;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SelectCountry extends Activity {

	/**
	 * Request code that ties the crop request in performCrop to its result in onActivityResult.
	 */
	final int PIC_CROP = 3;
	
	/**
	 * Uri of the newest picture from PicturesSDTools; each loadSizes call refreshes it, and
	 * performCrop uses it as the crop source.
	 */
	private Uri last_photo;
	ItemAdapterMedidas adapter;
	/**
	 * Document sizes of the last country tapped; the size dialog indexes into it, so it must be
	 * the list its adapter shows.
	 */
	private ArrayList<DocSize> size;
	
	/**
	 * The id and name of the chosen size are held here while CropImage runs, then passed on to
	 * SettingsAndSave.
	 */
	private int tipoDocumento;
	private String medidaSeleccionada;
	private DBHelper myDataBase;
	private ListView listaMedidas;
	
	private ArrayList<Country> paises_disponibles; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_country);

		//AÑADIR EL TRACKING ANALYTICS
		AnalyticsGoogle a = new AnalyticsGoogle(this);
		a.sendScreenName("Select Country Screen");
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		 loadSizes();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	    loadSizes();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    // Reloading on each resume picks up a newer last picture and the current country list from
	    // the database.
	    loadSizes();
	}
	
	/**
	 * Rebuilds everything the screen depends on: a DBHelper, the last picture's Uri, the country
	 * click handler and the country adapter.
	 */
	public void loadSizes()
	{  
	final Resources res = getResources();
	myDataBase = new DBHelper(this);
	
	last_photo = Uri.fromFile(PicturesSDTools.getLast());
	listaMedidas = (ListView) findViewById(R.id.listaMedidas);
	
	
	
	   listaMedidas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int item, long id) {

	        	// The index refers to paises_disponibles, so that list must stay the one bound to
	        	// the adapter below.
	        	size = myDataBase.getDocumentTypes(paises_disponibles.get(item).getId()); 
	    		
	        	// The adapter field holds the size list, while the country list at the end of
	        	// loadSizes uses a local variable of the same name.
	        	adapter = new ItemAdapterMedidas(SelectCountry.this, size);

	 	        // A new dialog is built for each country tap, and its size handler closes it after
	 	        // starting the crop.
	 	        final Dialog dialog = new Dialog(SelectCountry.this);   				
	    		
	    		LayoutInflater inflater =(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
	    		View v = inflater.inflate(R.layout.selectzise, null, false);  
	    		  
	    		// The dialog layout reuses the id listaMedidas, but the lookup is made on v, so it
	    		// finds the dialog's list and not the activity's.
	    		ListView lista_tamanys = (ListView) v.findViewById(R.id.listaMedidas);
	    		
	    		lista_tamanys.setAdapter(adapter);

	    		lista_tamanys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						DocSize sizedoc = size.get(position);
						tipoDocumento = sizedoc.getId();
                        medidaSeleccionada = sizedoc.getName();
                        // For example, a size with aspect 3 by 4 and output 300 by 400 asks
                        // CropImage for a 3:4 frame scaled to 300×400 pixels.
                        performCrop(sizedoc.getAspectX(), sizedoc.getAspectY(), sizedoc.getOutputX(), sizedoc.getOutputY());
						dialog.dismiss();
						
					}
	    		});

	    		  
	    		dialog.setTitle(res.getString(R.string.select_size));    
	    		dialog.setContentView(v);  
	    		  
	    		dialog.show();              
	      
	        }
	    });

	    // Assigned after the click handler is set; the handler reads the field only when a tap
	    // happens, so it sees this list.
	    paises_disponibles = myDataBase.getCountries("en");
		ItemAdapter_CountrySize adapter = new ItemAdapter_CountrySize(this, paises_disponibles);
		listaMedidas.setAdapter(adapter);
	       
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a successful crop with this request code is handled; a cancelled crop or any other
		// request does nothing.
		if (requestCode == PIC_CROP) {
		    if (resultCode == RESULT_OK) {  

		    	Intent gestion = new Intent(this, SettingsAndSave.class);
			    gestion.putExtra("tipoDocumento",  tipoDocumento);
			    gestion.putExtra("medidaSeleccionada", medidaSeleccionada);
			    
			    // The crop was requested with return-data true, so the bitmap comes back in the
			    // result's "data" extra and not as a file.
			    Bitmap thePic = (Bitmap) data.getExtras().getParcelable("data");
			      try {
					// The pattern yields names of the form lastcropDD_MM_YYYY_HH_mm_ss.jpeg, so
					// each name is unique only to the second.
					SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
			        String currentDateandTime = sdf.format(new Date());
					FileOutputStream out = new FileOutputStream(PicturesSDTools.createOutputMediaFile("lastcrop"+currentDateandTime+".jpeg"));
					// Only the bare file name is passed, not its full path.
					gestion.putExtra("Foto_uri", "lastcrop"+currentDateandTime+".jpeg");
					// Writes the bitmap as JPEG at quality 90 out of 100.
					thePic.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
					// SettingsAndSave opens only once the file is written.
					startActivity(gestion);

			    } catch (Exception e) {
					// On any failure, such as the file not opening, the error is only logged and
					// SettingsAndSave is not started.
					e.printStackTrace();
				}
		    
		    }
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	 
		switch(item.getItemId()){
		
		case android.R.id.home:
			
			// The up button closes this screen and returns to the one below it in the stack.
			finish();
			
		    break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	 private void performCrop(int aspectX, int aspectY, int outputX, int outputY){
	    try {
	        // The crop is done by the CropImage activity, named here by class, and its result
	        // returns to onActivityResult with PIC_CROP.
	        Intent cropIntent = new Intent(this, CropImage.class);
	        cropIntent.setDataAndType(last_photo, "image/*");
	        cropIntent.putExtra("crop", "true");
	        cropIntent.putExtra("aspectX", aspectX);
	        cropIntent.putExtra("aspectY", aspectY);
	        cropIntent.putExtra("outputX", outputX);
	        cropIntent.putExtra("outputY", outputY);
	        cropIntent.putExtra("return-data", true);
	        startActivityForResult(cropIntent, PIC_CROP);
	    }
	    catch(ActivityNotFoundException anfe){
	        // ActivityNotFoundException is shown to the user as a short toast, and no crop starts.
	        String errorMessage = "Whoops - your device doesn't support the crop action!";
	        Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
	        toast.show();
	    }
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
       // Ends the Flurry session that onStart opened.
       FlurryAgent.onEndSession(this);
	}
}
