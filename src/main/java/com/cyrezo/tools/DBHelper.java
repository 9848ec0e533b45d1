package com.cyrezo.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cyrezo.objects.Country;
import com.cyrezo.objects.DocSize;
import com.cyrezo.objects.Project;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 
 * Enables use of the DB from the application side<br>
 * DB Version = 3<br>
 * DB name = idphoto.sqlite<br>
 * DB location = /data/data/com.cyrezo.idphoto/idphoto.sqlite
 * 
 *
 */

public class DBHelper extends SQLiteOpenHelper {	
	/**
	 * The database is a prebuilt file copied from assets. onCreate and onUpgrade are empty, so
	 * changing DB_VERSION does nothing to an already copied file. Every query method opens and
	 * closes the connection itself.
	 */
	private SQLiteDatabase myDataBase; 
	private final Context  myContext;
	
	private static final int      DB_VERSION = 3;
	private static final String   DB_NAME    = "idphoto.sqlite";
	private static final String   DB_PATH    = "/data/data/com.cyrezo.idphoto/";


	/**
	 * Constructor takes and keeps a reference of the passed context
	 * 
	 * @param context The context from Android framework
	 *  
	 * @see android.database.sqlite.SQLiteOpenHelper
	 */
	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.myContext = context;
	}
	
	/**
	 * Check if the database file exists in the application data folder
	 * 
	 * @return Boolean value (exists or not database).
	 */
	public boolean checkDataBase() { 
		// Only existence is checked, so a file already in place is never replaced by the bundled
		// one.
		File dbFile  = new File(DB_PATH + DB_NAME);
		return dbFile.exists();
	}
	
	/**
	 * Copies our database from the local assets-folder to the location
	 * we can later use it from out application
	 * 
	 * @throws IOException
	 */
	private void copyDataBase() throws IOException {
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		try {
			// read returns -1 at end of stream. Data is copied in chunks of up to 1024 bytes until
			// then.
			while ((length = myInput.read(buffer))>0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		} catch (IOException e) {
			// A partial copy would pass checkDataBase on the next start.
			new File(outFileName).delete();
			throw e;
		} finally {
			myOutput.close();
			myInput.close();
		}
	}
	
	/**
	 * Opens the database and gives permission to affect him, but if it doesnt
	 * exist, the method creates the database and its path for future purposes
	 * 
	 */
	public void open() { 
		try { 
			// createDataBase turns copy failures into an Error, which this catch does not
			// intercept.
			createDataBase();
		} catch (IOException ex) { 
		} 
		// Each call opens a new handle and replaces myDataBase.
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
	}
	
	/**
	 * Close the connection with database
	 */
	public synchronized void close() { 
		// Does nothing, including super.close, if open was never called.
		if (myDataBase != null){ 
			myDataBase.close();
			super.close();
		}
	}
	
	/**
	 * Copies the bundled database to its location if it does not exist yet
	 * 
	 * @throws IOException
	 */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if(!dbExist) { 
			try { 
				copyDataBase();
			} catch (IOException e) { 
				// Throws Error rather than IOException, so a failed copy propagates past the catch
				// in open.
				throw new Error("Error copying DB " + "Message: " + e.getMessage() + " Reason: " + e.getCause()); 
			} 
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	

	//First we take all names of countries, selecting language in 'name'
	public ArrayList<Country> getCountries(String language) {
		open();
		ArrayList<Country> countries=new ArrayList<Country>();
		
		// language becomes part of the column name, so it must match an existing name_ suffix. The
		// value is read back by that same column name.
		String sql = "SELECT country._id, name_"+language+", icon FROM country ORDER BY country.name_"+language+" ASC";
		Cursor resultado=myDataBase.rawQuery(sql, null);
		
		if (resultado.moveToFirst()) {
			do {
				countries.add(new Country(resultado.getInt(resultado.getColumnIndex("_id")), resultado.getString(resultado.getColumnIndex("name_"+language)), resultado.getString(resultado.getColumnIndex("icon"))));
			} while (resultado.moveToNext());
		}
		
		close();
		
		resultado.close();
		
		return countries;
	}
	
	/**
	 * 
	 * When a country is selected, get the correct document relations
	 * 
	 * @param id_country Id of country
	 * @return documentos ArrayList of DocSize with relations for country selected
	 */
	public ArrayList<DocSize> getDocumentTypes(int id_country) {
		open();
		ArrayList<DocSize> documentos=new ArrayList<DocSize>();
		
		// Lists the size rows linked to one country, with relation_name taken from country_size.
		// Columns are read by name, so their order in the SELECT does not matter.
		String sql = "SELECT size._id, size.name, country_size.relation_name, aspectX, aspectY, outputX, outputY, anchura_pdf, altura_pdf, altura_jpeg, anchura_jpeg FROM country_size "
				+
				"INNER JOIN size ON size._id=country_size.id_size WHERE country_size.id_country="+id_country;
		
		Cursor resultado=myDataBase.rawQuery(sql, null);
		
		if (resultado.moveToFirst()) {
			do {
				documentos.add(new DocSize(resultado.getInt(resultado.getColumnIndex("_id")), 
						resultado.getString(resultado.getColumnIndex("name")),
						resultado.getString(resultado.getColumnIndex("relation_name")),
						resultado.getInt(resultado.getColumnIndex("aspectX")),
						resultado.getInt(resultado.getColumnIndex("aspectY")),
						resultado.getInt(resultado.getColumnIndex("outputX")),
						resultado.getInt(resultado.getColumnIndex("outputY")),
						resultado.getFloat(resultado.getColumnIndex("altura_pdf")),
						resultado.getFloat(resultado.getColumnIndex("anchura_pdf")),
						resultado.getFloat(resultado.getColumnIndex("altura_jpeg")),
						resultado.getFloat(resultado.getColumnIndex("anchura_jpeg"))));
			} while (resultado.moveToNext());
		}
		
		close();
		
		resultado.close();
		
		return documentos;
	}
	
	public DocSize getDocumentTypeById(int id_size) {
		open();
		// Stays null when no size row has that id.
		DocSize documento = null;
		
		String sql = "SELECT * FROM size WHERE _id="+id_size;
		
		Cursor resultado = myDataBase.rawQuery(sql, null);
		
		if (resultado.moveToFirst()) {
			// The query does not read country_size, so rel_name is left null.
			documento = new DocSize(resultado.getInt(resultado.getColumnIndex("_id")), 
						resultado.getString(resultado.getColumnIndex("name")),
						resultado.getInt(resultado.getColumnIndex("aspectX")),
						resultado.getInt(resultado.getColumnIndex("aspectY")),
						resultado.getInt(resultado.getColumnIndex("outputX")),
						resultado.getInt(resultado.getColumnIndex("outputY")),
						resultado.getFloat(resultado.getColumnIndex("altura_pdf")),
						resultado.getFloat(resultado.getColumnIndex("anchura_pdf")),
						resultado.getFloat(resultado.getColumnIndex("altura_jpeg")),
						resultado.getFloat(resultado.getColumnIndex("anchura_jpeg")));
		}
		
		close();
		resultado.close();
		
		return documento;
	}
	
	/**
	 * Insert a new project in database
	 * 
	 * @param filename Filename of project
	 * @param type Type of project
	 * @param size String of size of project
	 * @param icon Filename of icon
	 * @param path Filename of picture
	 * @return boolean if is true as inserted or false if error
	 */
	public boolean insertProject(String filename, String type, String size, String icon, String path) {
		// Any exception, including one from open, is logged and turns into false. true only means
		// no exception was thrown.
		try {
			ContentValues nuevoRegistro = new ContentValues();
			nuevoRegistro.put("filename", filename);
			nuevoRegistro.put("type", type);
			nuevoRegistro.put("size", size);
			nuevoRegistro.put("icon", icon);
        	nuevoRegistro.put("path", path);
			this.open();
			myDataBase.insert("projects", null, nuevoRegistro);
			this.close();
			return true;
		} catch (Exception e) {
			Log.e("DB ERROR", "Message:"+e);
			return false;
		}
	}
	
	/**
	 * Get Projects with type = to the parameter; projects whose file
	 * no longer exists are removed from the database
	 * 
	 * @param type Type of project
	 * @return Array of projects with type selected
	 */
	public ArrayList<Project> getProjects(String type) {
		open();
		// removeProject opens a new handle in myDataBase, so the cursor's own is kept to close it.
		SQLiteDatabase projectsDataBase = myDataBase;
		ArrayList<Project> projects = new ArrayList<Project>();
		String sql = "SELECT * FROM projects WHERE type=?";
		
		// type is passed as a bind argument. String.valueOf turns null into the text "null".
		Cursor resultado = projectsDataBase.rawQuery(sql, new String[] { String.valueOf(type) });
		
		if (resultado.moveToFirst()) {
			do {
				// Side effect: rows whose finished file no longer exists are deleted while this
				// cursor is still being read.
				File file = PicturesSDTools.createFinishedMediaFile(resultado.getString(resultado.getColumnIndex("path")));
				
				if(file.exists()){
					projects.add(new Project(resultado.getInt(resultado.getColumnIndex("_id")), 
							resultado.getString(resultado.getColumnIndex("filename")),
							resultado.getString(resultado.getColumnIndex("type")),
							resultado.getString(resultado.getColumnIndex("size")),
							resultado.getString(resultado.getColumnIndex("icon")),
							resultado.getString(resultado.getColumnIndex("path"))));
				}
				else{
					removeProject(resultado.getInt(resultado.getColumnIndex("_id")));
					Log.i("BORRAT", "S'ha borrat el projecte.");
				}
			} while (resultado.moveToNext());
		}
		
		close();
		resultado.close();
		projectsDataBase.close();
		
		return projects;
	}
	
	/**
	 * 
	 * Get Project by the Id
	 * 
	 * @param idProject ID of project
	 * @return project Return the selected project or null if not exists
	 */
	public Project getProjectbyId(int idProject) {
		open();
		Project project = null;
		String sql = "SELECT * FROM projects WHERE _id="+idProject;
		
		Cursor resultado = myDataBase.rawQuery(sql, null);
		
		if (resultado.moveToFirst()) {
			project = new Project(resultado.getInt(resultado.getColumnIndex("_id")), 
						resultado.getString(resultado.getColumnIndex("filename")),
						resultado.getString(resultado.getColumnIndex("type")),
						resultado.getString(resultado.getColumnIndex("size")),
						resultado.getString(resultado.getColumnIndex("icon")),
						resultado.getString(resultado.getColumnIndex("path")));
		}
		
		close();
		resultado.close();
		
		return project;
	}
	
	/**
	 * 
	 * Get project by image cropped
	 * 
	 * @param imageCropped Filename of cropped image
	 * @return project Return project if exists
	 */
	public Project getProjectbyImageCropped(String imageCropped) {
		open();
		Project project = null;
		String sql = "SELECT * FROM projects WHERE icon=?";
		
		Cursor resultado = myDataBase.rawQuery(sql, new String[] { String.valueOf(imageCropped) });
		
		if (resultado.moveToFirst()) {
			project = new Project(resultado.getInt(resultado.getColumnIndex("_id")), 
						resultado.getString(resultado.getColumnIndex("filename")),
						resultado.getString(resultado.getColumnIndex("type")),
						resultado.getString(resultado.getColumnIndex("size")),
						resultado.getString(resultado.getColumnIndex("icon")),
						resultado.getString(resultado.getColumnIndex("path")));
		}
		
		close();
		resultado.close();
		
		return project;
	}
	
	/**
	 * 
	 * Delete project from database
	 * 
	 * @param idProject ID of Project
	 * @return boolean true if is deleted or false if not
	 */
	public boolean removeProject(int idProject) {
        this.open();
        // true only when at least one row was deleted, so an unknown id gives false.
        boolean result = myDataBase.delete("projects", "_id ="+idProject , null) > 0;
        this.close();
        return result;
    }
	
}
