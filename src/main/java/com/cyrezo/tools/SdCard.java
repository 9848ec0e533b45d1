package com.cyrezo.tools;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Files go in Pictures/FotosCarnet, which is a different folder from the one PicturesSDTools uses.
 */
public class SdCard {
	
	public SdCard() {

	}
	
	private static Uri getOutputMediaFileUriJPEG() {
		return Uri.fromFile(getOutputMediaFileJPEG());
	}
	
	private static Uri getOutputMediaFileUriPDF() {
		return Uri.fromFile(getOutputMediaFilePDF());
	}
	
	@SuppressLint("SimpleDateFormat")
	public static File getOutputMediaFileJPEG() {
		// To be safe, you should check that the SDCard is mounted
	    // using Environment.getExternalStorageState() before doing this.

	    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
	              Environment.DIRECTORY_PICTURES), "FotosCarnet");

	    // Create the storage directory if it does not exist
	    File mediaFile = null;
	    if (! mediaStorageDir.exists()){
	        if (! mediaStorageDir.mkdirs()){
	            Log.d("FotosCarnet", "failed to create directory");
	            // Returns null when the folder cannot be created, and the private Uri helpers
	            // would then throw.
	            return null;
	        }
	    }

	    // Create a media file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").
	    			       format(new Date());
	    
	    // Only a name is built from the time, to the second. Two calls within the same second
	    // return the same file.
	    mediaFile = new File(mediaStorageDir.getPath() + File.separator
	 	            + "IMG_"+ timeStamp + ".jpeg");
	    
	    return mediaFile;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static File getOutputMediaFilePDF() {
		// To be safe, you should check that the SDCard is mounted
	    // using Environment.getExternalStorageState() before doing this.

	    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
	              Environment.DIRECTORY_PICTURES), "FotosCarnet");

	    // Create the storage directory if it does not exist
	    File mediaFile = null;
	    if (! mediaStorageDir.exists()){
	        if (! mediaStorageDir.mkdirs()){
	            Log.d("FotosCarnet", "failed to create directory");
	            // Returns null on failure, in the same way as the JPEG variant.
	            return null;
	        }
	    }

	    // Create a media file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").
	    			       format(new Date());
	    
	    // Same naming scheme as the JPEG variant, with a .pdf extension.
	    mediaFile = new File(mediaStorageDir.getPath() + File.separator
	 	            + "IMG_"+ timeStamp + ".pdf");
	    
	    return mediaFile;
	}
}
