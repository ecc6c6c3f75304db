/*
 * Fills a grid with fixed function entries from parallel arrays of names and drawable ids,
 * inflating a fresh cell on each getView call. A flag set through setselect swaps the fourth
 * cell's icon for a badge drawable.
 */
package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ra.elinker.R;

public class GridViewFunctionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	String names[];
	int icons[];
	private boolean supersript;//角标

	public GridViewFunctionAdapter(Context mContext, String names[], int icons[]){
		this.inflater = LayoutInflater.from(mContext);
		this.names = names;
		this.icons = icons;
	}

	/**
	 * 获取展示的view
	 */
	public View getView(int position, View mView, ViewGroup parent){
		View view = inflater.inflate(R.layout.main_grid_item2, null);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
		TextView tilte = (TextView) view.findViewById(R.id.tv_name);
		// Position 3 is the fourth cell. When the flag is set, that cell shows advertisement_hava
		// instead of icons[3].
		if (position == 3&& supersript){
			icon.setBackgroundResource(R.drawable.advertisement_hava);
		}else {
			icon.setBackgroundResource(icons[position]);
		}
		tilte.setText(names[position]);
		return view;
	}

	public void setselect(boolean supersript){
		this.supersript = supersript;
	}
	@Override
	public int getCount() {
		// The count comes from icons, so names must hold at least as many entries or getView fails
		// with an index error.
		return icons.length;
	}
	@Override
	public Object getItem(int position) {
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

}
