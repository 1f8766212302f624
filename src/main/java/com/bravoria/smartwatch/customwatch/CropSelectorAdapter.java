/*
 * Turns a list of AppChoice entries into rows of the crop_selector layout, each showing the
 * entry's icon and label. The adapter keeps its own reference to the same list it hands to
 * ArrayAdapter, so getView reads rows straight from it by position.
 */
package com.bravoria.smartwatch.customwatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CropSelectorAdapter extends ArrayAdapter {
	private ArrayList items;
	private LayoutInflater inflater;
	
	public CropSelectorAdapter( Context context, ArrayList items )
	{
		super( context, R.layout.crop_selector, items );
		this.items = items;
		inflater = LayoutInflater.from( context );
	}
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View v = convertView;
		// Reuses the recycled row when the list supplies one, and inflates a new crop_selector row
		// only when convertView is null.
		if( v == null ) v = inflater.inflate( R.layout.crop_selector, null );
		
		AppChoice app = (AppChoice)items.get( position );
		if( app != null )
		{
			ImageView icon = (ImageView)v.findViewById( R.id.iv_icon );
			icon.setImageDrawable( app.icon );
			
			TextView label = (TextView)v.findViewById( R.id.tv_name );
			label.setText( app.label );
		}
		else
		{
			v = null;
		}
		
		return v;
	}
}
