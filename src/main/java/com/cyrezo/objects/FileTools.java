package com.cyrezo.objects;

import android.app.Activity;
import android.content.Context;

import com.cyrezo.tools.DBHelper;

/**
 * Share and delete for the viewers, which have no grid: both go through GridViewOptions.
 */
public class FileTools {

	public void shareFile(Context context, int idProject, DBHelper myDataBase) {
		new GridViewOptions(context, myDataBase, null, null).shareFile(context, idProject, myDataBase);
	}

	/**
	 * Asks as the gallery does; once file and row are gone the viewer is left instead of a grid
	 * being refreshed.
	 */
	public void DeleteFile(final Context context, int idProject, DBHelper myDataBase) {
		new GridViewOptions(context, myDataBase, null, null) {
			@Override
			public void ActualizarLista() {
				((Activity) context).finish();
			}
		}.DeleteFile(idProject, myDataBase);
	}
}
