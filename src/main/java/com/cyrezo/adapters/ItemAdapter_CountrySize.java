/*
 * Shows countries as rows of item_country, each with the country's name and its flag. The flag is
 * looked up at bind time among the app's drawables by the name stored in the country's icon
 * column, so that column must hold an existing drawable's name for a flag to appear.
 */
package com.cyrezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrezo.idphoto.R;
import com.cyrezo.objects.Country;

import java.util.ArrayList;

/**
 * One row a country: its flag, found by the drawable name in its icon column, and its name.
 */
public class ItemAdapter_CountrySize extends ArrayAdapter<Country> {

	public ItemAdapter_CountrySize(Context context, ArrayList<Country> countries) {
		super(context, R.layout.item_country, countries);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.item_country, parent, false);
		Country country = getItem(position);
		((TextView) row.findViewById(R.id.name)).setText(country.getName());
		((ImageView) row.findViewById(R.id.flag)).setImageResource(getContext().getResources()
				.getIdentifier(country.getIcon(), "drawable", getContext().getPackageName()));
		return row;
	}
}
