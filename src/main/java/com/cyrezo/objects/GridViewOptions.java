package com.cyrezo.objects;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.cyrezo.adapters.GridAdapter;
import com.cyrezo.idphoto.JPEGViewer;
import com.cyrezo.idphoto.PDFViewer;
import com.cyrezo.idphoto.R;
import com.cyrezo.tools.DBHelper;
import com.cyrezo.tools.PicturesSDTools;

import java.io.File;
import java.util.ArrayList;

/**
 * Binds the projects of one type to a GridView and handles opening, sharing and deleting them.
 * Positions refer to the list from the last ActualizarLista call.
 */
public class GridViewOptions {
	private Context context;
	private DBHelper myDataBase;
	private GridView gridView;
	private ArrayList<Project> projects;
	private String type;

	/**
	 * 
	 * @param context Context in where call this Object
	 * @param myDataBase Database helper object
	 * @param gridView View what contains the grid with the pictures and text
	 * @param type Type of the projects to list
	 */
	public GridViewOptions(Context context, DBHelper myDataBase, GridView gridView,
			String type) {
		this.context = context;
		this.myDataBase = myDataBase;
		this.gridView = gridView;
		// Starts empty, so position lookups throw IndexOutOfBoundsException until ActualizarLista
		// has run.
		this.projects = new ArrayList<Project>();
		this.type = type;
	}
	
	/**
	 * 
	 * Update the list with actual projects of the selected type
	 * 
	 */
	public void ActualizarLista() {
		// getProjects also deletes rows whose file is missing, so a position can point to a
		// different project after a reload.
		projects = myDataBase.getProjects(type);
		gridView.setAdapter(new GridAdapter(context, projects));
	}
	
	public Project getProjectByPosition(int position) {
		return projects.get(position);
	}
	
	/**
	 * 
	 * Open project activity with picture as param
	 * 
	 * @param position Position in ArrayList to open project
	 */
	public void OpenFile(int position) {
		String filename = projects.get(position).getPath();
		
		// The viewer is chosen by the extension of the finished file path. The match is
		// case-sensitive, so ".JPG" gets the unsupported-format dialog.
		File uri = PicturesSDTools.createFinishedMediaFile(filename);
		String file = uri.getPath();
		
		if(file.endsWith(".jpeg") || file.endsWith(".jpg")){
			final Intent intent = new Intent(context, JPEGViewer.class);
            intent.putExtra("filenamePath", file);
            intent.putExtra("filename", filename);
            intent.putExtra("fastview", false);
            intent.putExtra("idProject", projects.get(position).get_id());
            // With NO_HISTORY, the viewer leaves the back stack once the user navigates away.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
		}
		else if(file.endsWith(".pdf")){
			final Intent intent = new Intent(context, PDFViewer.class);
            intent.putExtra("filenamePath", file);
            intent.putExtra("filename", filename);
            intent.putExtra("fastview", false);
            intent.putExtra("idProject", projects.get(position).get_id());
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
		}
		else{
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setTitle(context.getResources().getString(R.string.formatnosupported));   
			alert.setPositiveButton("Volver",
				    new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int whichButton) {
				            return;
					}
			});
			alert.show();
		}
	}
	
	/**
	 * 
	 * Share an external intent to share the file what's selected
	 * 
	 * @param context Context in where is called the method
	 * @param idProject ID from project
	 * @param myDataBase Database helper object
	 */
	public void shareFile(Context context, int idProject, DBHelper myDataBase){
		// Uses the context and myDataBase passed in, not the fields. idProject must exist, because
		// getProjectbyId returns null otherwise.
		Project project = myDataBase.getProjectbyId(idProject);
		
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(PicturesSDTools.createFinishedMediaFile(project.getPath())));
		sharingIntent.setType(project.getPath().endsWith(".pdf") ? "application/pdf" : "image/jpeg");
		context.startActivity(Intent.createChooser(sharingIntent, "Share"));
	}
	
	/**
	 * 
	 * Ask for confirmation and delete the file of a project
	 * 
	 * @param idProject ID of project
	 * @param myDataBase Database helper object
	 * @return always false, the deletion happens later in the dialog
	 */
	public boolean DeleteFile(final int idProject, final DBHelper myDataBase) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(context.getResources().getString(R.string.eliminar));   
		alert.setPositiveButton("Si",
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
					// The row is removed and the grid reloaded only if the file was deleted. If
					// the delete fails, the project stays listed.
					Project projectToDelete = myDataBase.getProjectbyId(idProject);
					File dir = PicturesSDTools.getFinishedProjectPath();
					File file = new File(dir, projectToDelete.getPath());
					boolean deleted = file.delete();
					if(deleted){
						myDataBase.removeProject(projectToDelete.get_id());
						ActualizarLista();
					}
		        }
		    });
		
		alert.setNegativeButton("No",
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        	
		        	}
		    });
		
		alert.show();
		
		// The return value does not depend on the user's answer.
		return false;
	}
}
