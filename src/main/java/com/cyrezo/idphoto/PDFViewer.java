/*
 * Opens one saved PDF in a PDFView and offers share and delete actions on it. onCreate reads the
 * path, the name, the item id and a quick-view flag from the intent, and loads the file through
 * display when a name is given. display resets the page to 1 and registers this activity as the
 * page listener. onPageChanged then keeps pageNumber current and retitles the window. Back and up
 * use the quick-view flag to choose between finishing and returning to Inicio.
 */
package com.cyrezo.idphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cyrezo.objects.FileTools;
import com.cyrezo.tools.DBHelper;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;

public class PDFViewer extends Activity implements OnPageChangeListener {

	/**
	 * The page to open on the next display call. onPageChanged updates it, and display resets it
	 * to 1 when asked to jump to the first page.
	 */
	Integer pageNumber = 1;
    private PDFView pdfView;
    private DBHelper myDataBase;
    private boolean QuickView;
   
	private int idProject;
	private String pdfPath;
	private String pdfName;
	private FileTools file_tools;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdfviewer);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
	    pdfView = (PDFView)findViewById(R.id.pdfView);
        myDataBase = new DBHelper(this);
        file_tools = new FileTools();
        
        Bundle extras = getIntent().getExtras();
        
        pdfPath = extras.getString("filenamePath");
        pdfName = extras.getString("filename");
        idProject = extras.getInt("idProject");
        
        if(pdfName!=null)
        display(pdfPath,true);

	    // Read after loading; the back key and the up button depend on it.
	    QuickView = extras.getBoolean("fastview");

	}
	
	 /**
	  * Takes a file system path, stores it as pdfPath, shows it as the window title until
	  * onPageChanged replaces it, and loads the PDF from it.
	  */
	 private void display(String assetFileName, boolean jumpToFirstPage) {
         // With jumpToFirstPage false, the last pageNumber is kept, so a reload reopens on the
         // page last seen.
         if (jumpToFirstPage) pageNumber = 1;
         pdfPath = assetFileName;

         setTitle(assetFileName);

         pdfView.fromFile(new File(assetFileName))
                 .defaultPage(pageNumber)
                 .onPageChange(this)
                 .load();
	 }
	 
	@Override
		public void onBackPressed() {
			super.onBackPressed();
			if(!QuickView)
			finish();
			else
			{
				Intent intent = new Intent(this,Inicio.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pdfviewer, menu);
		return true;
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
		// Every case falls through to the superclass call, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageChanged(int page, int pageCount) {
		pageNumber = page;
		// For a file named a.pdf on page 2 of 5, the title reads "a.pdf   2 / 5".
		setTitle(String.format("%s   %s / %s", pdfName, page, pageCount));
	}

}
