/*
 * Shows one saved JPEG and offers share and delete actions on it. onCreate reads the file path,
 * the name, the item id and a quick-view flag from the starting intent. It decodes the file into
 * the ImageView only when a name is given and the path exists. The menu passes the stored item id
 * to FileTools. Both the back key and the up button use the quick-view flag to choose between
 * finishing and returning to Inicio.
 */
package com.cyrezo.idphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.cyrezo.objects.FileTools;
import com.cyrezo.tools.DBHelper;

import java.io.File;

public class JPEGViewer extends Activity {

    private ImageView imagen;
    private DBHelper myDataBase;
    /**
     * When true, leaving this screen goes to Inicio instead of simply finishing.
     */
    private boolean QuickView;

	private int idProject;
	private String jpegPath;
	private String jpegName;
	private FileTools file_tools;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jpegviewer);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		imagen = (ImageView) findViewById( R.id.imageView1 );

		file_tools = new FileTools();
	    
        myDataBase = new DBHelper(this);
        
        Bundle extras = getIntent().getExtras();
        
        jpegPath = extras.getString("filenamePath");
        jpegName = extras.getString("filename");
        idProject = extras.getInt("idProject");
        
        // The name gates the display, and the path is then checked on disk, so a file that has
        // been removed leaves the view empty.
        if(jpegName!=null)
        {
        	File imgFile = new  File(jpegPath);
        	if(imgFile.exists()){
   
        	    // decodeFile returns null for a file it cannot decode, and setImageBitmap(null)
        	    // then shows nothing.
        	    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        	    imagen.setImageBitmap(myBitmap);

        	}
        }
        
        // Read after the image is loaded; both the back key and the up button branch on it.
        QuickView = extras.getBoolean("fastview");
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jpegviewer, menu);
		return true;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(!QuickView)
		finish();
		else
		{
			Intent intent = new Intent(this,Inicio.class);
			// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing Inicio in the task
			// and brings it forward, so quick view returns straight to the home screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	 
		switch(item.getItemId()){

		case R.id.action_share:
			
			file_tools.shareFile(this,idProject,myDataBase);
			
			break;
		
		case R.id.action_delete:
			
			file_tools.DeleteFile(this,idProject,myDataBase);
		
		    break;
		
		case android.R.id.home:
			
			if(!QuickView)
				finish();
				else
				{
					Intent intent = new Intent(this,Inicio.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			    break;
		}
		// Each case falls through to the superclass call, whose result is returned.
		return super.onOptionsItemSelected(item);
	}
}
