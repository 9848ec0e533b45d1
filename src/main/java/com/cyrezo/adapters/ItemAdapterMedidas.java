/*
 * Shows document sizes as rows of item_size, each with the size's name above the name of the
 * document that uses it. A recycled row is reused when the list passes one, and the layout is
 * inflated otherwise.
 */
package com.cyrezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyrezo.idphoto.R;
import com.cyrezo.objects.DocSize;

import java.util.ArrayList;

/**
 * One row a document size: the size's name and the name of the document that uses it.
 */
public class ItemAdapterMedidas extends ArrayAdapter<DocSize> {

	public ItemAdapterMedidas(Context context, ArrayList<DocSize> sizes) {
		super(context, R.layout.item_size, sizes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.item_size, parent, false);
		// getRel_name gives the document line, so the 35 x 45 mm row reads "Schengen visa" beneath
		// its name.
		DocSize size = getItem(position);
		((TextView) row.findViewById(R.id.name)).setText(size.getName());
		((TextView) row.findViewById(R.id.relation)).setText(size.getRel_name());
		return row;
	}
}
