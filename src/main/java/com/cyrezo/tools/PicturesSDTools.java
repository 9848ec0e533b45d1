package com.cyrezo.tools;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Paths live under the public Pictures/IDPhotoStudio folder, or under IDPhotoStudio at the storage
 * root if that folder cannot be created.
 */
public class PicturesSDTools {
	
	/**
	 * 
	 * Get a new directory in the sdcard to store pictures 
	 * name = "IDPhotoStudio"
	 * 
	 * @return file DIR in sdcard
	 */
	public static File getPicturePath() {
		// To be safe, you should check that the SDCard is mounted
	    // using Environment.getExternalStorageState() before doing this.

	    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
	              Environment.DIRECTORY_PICTURES), "IDPhotoStudio");

	    // Create the storage directory if it does not exist
	    if (! mediaStorageDir.exists() && ! mediaStorageDir.mkdirs()){
	        Log.e("Fotos carnet", "Failed to create directory");
	        // Falls back to the root folder instead of returning null.
	        return getAlternativePath();
	    }
	    
	    return mediaStorageDir;
	}
	
	/**
	 * 
	 * Fallback directory "IDPhotoStudio" at the root of the external storage
	 * 
	 * @return Filepath
	 */
	public static File getAlternativePath(){
	    File folder = null;
	    try{
	        folder = new File(Environment.getExternalStorageDirectory() + "/IDPhotoStudio");
	        if(!folder.exists()){
	            // The mkdir result is ignored, so the folder is returned even if it was not
	            // created.
	            folder.mkdir();
	        }
	    }
	    catch(Exception e){
	        Log.e("Error Directorio", e.toString());
	    }
	    // folder is null only if building the File threw.
	    if(folder == null){
	    	Log.e("Error Directorio", "Error al crear directorio");	
	    }

	    return folder;
	}
	
	/**
	 * 
	 * It get the Finished path what will be a subdir for storing finished projects
	 * 
	 * @return file; if the directory can't be created, files in it can't be written
	 */
	public static File getFinishedProjectPath() {
		// To be safe, you should check that the SDCard is mounted
	    // using Environment.getExternalStorageState() before doing this.

	    File mediaStorageDir = new File(getPicturePath() + File.separator + "FINISHED");

	    // Create the storage directory if it does not exist
	    if (! mediaStorageDir.exists() && ! mediaStorageDir.mkdirs()){
	        Log.e("Fotos carnet", "Failed to create directory");
	        // The path is still returned, so writing a file into it fails with FileNotFoundException.
	    }
	    
	    return mediaStorageDir;
	}
	
	/**
	 * 
	 * Create a definitive file for store it
	 * 
	 * @param filename Filename of project
	 * @return file
	 */
	public static File createFinishedMediaFile(String filename){
		// Only builds the path; the file itself is not created.
		File mediaFile = new File(getFinishedProjectPath().getPath() + File.separator + filename);
		
		return mediaFile;
	}
	
	/**
	 * The last picture is stored with the name "last.jpeg" 
	 * 
	 * @return File of last.jpeg picture
	 */

	public static File getLast(){
		// Always the same name, so each new last picture replaces the previous one.
		File mediaFile = new File(getPicturePath().getPath() + File.separator
	            + "last.jpeg");
		
		return mediaFile;
	}

	/**
	 * 
	 * Path of a cropped picture inside the pictures directory
	 * 
	 * @param Foto_uri Filename of picture
	 * @return Cropped picture route
	 */
	public static String getCroppedPath(String Foto_uri) {
		File mediaFile = new File(getPicturePath().getPath() + File.separator + Foto_uri);
		
		return mediaFile.getPath();
	}

	/**
	 * 
	 * Build a file in the pictures directory
	 * 
	 * @param Nombre Filename of picture
	 * @return file
	 */
	public static File createOutputMediaFile(String Nombre){
		File mediaFile = new File(getPicturePath().getPath() + File.separator
				             + Nombre);
		
	    return mediaFile;
	}
	
	/**
	 * 
	 * Delete's a picture from the path selected
	 * 
	 * @param image in which will be delete
	 * @return true if is deleted
	 */
	public static boolean removePicture(File image) {
		return image.delete();
	}
	
	/**
	 * 
	 * Get a bitmap and store it in sdcard as "last.jpeg"
	 * 
	 * @param image to store it
	 * @return path Route of stored image, or null if it could not be stored
	 */
	public static String BitmaptoSD(Bitmap image) {
		// The whole JPEG is built in memory before it is written.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Quality 40 on a 0–100 scale.
		image.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
		File f = createOutputMediaFile("last.jpeg");
		try {
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			try {
				fo.write(bytes.toByteArray());
			} finally {
				fo.close();
			}
		} catch (IOException e) {
			Log.e("ERROR", "Error al guardar la imagen.");
			return null;
		}
		return f.getPath();
	}
	
}
