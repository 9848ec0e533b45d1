/*
 * Shows saved projects in a grid, one cell per project, with the project's file name and a
 * thumbnail decoded from its cropped photo in the pictures folder. getView reuses a recycled cell
 * when the grid passes one and inflates grid_item otherwise, so the name and thumbnail ids must
 * exist in that layout.
 */
package com.cyrezo.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrezo.idphoto.R;
import com.cyrezo.objects.Project;
import com.cyrezo.tools.PicturesSDTools;

import java.util.ArrayList;

/**
 * One cell a saved project: a thumbnail of its cropped photo and its name.
 */
public class GridAdapter extends ArrayAdapter<Project> {

	public GridAdapter(Context context, ArrayList<Project> projects) {
		super(context, R.layout.grid_item, projects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.grid_item, parent, false);
		// The thumbnail is decoded at full size each time a cell is bound; decodeFile gives null
		// when the file cannot be read, which leaves the cell without an image.
		Project project = getItem(position);
		((TextView) cell.findViewById(R.id.name)).setText(project.getFilename());
		((ImageView) cell.findViewById(R.id.thumbnail)).setImageBitmap(
				BitmapFactory.decodeFile(PicturesSDTools.getCroppedPath(project.getIcon())));
		return cell;
	}
}
