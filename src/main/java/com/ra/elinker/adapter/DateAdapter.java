/*
 * Shows a list of date strings, one TextView per row, reusing inflated rows through a holder kept
 * in the view tag.
 */
package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ra.elinker.R;

import java.util.List;

public class DateAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<String> carts;
	Context context;

	public DateAdapter(Context context, List<String> list) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		carts = list;
	}

	@Override
	public int getCount() {
		// The list is kept by reference and its size is the row count, so it must not be null.
		return carts.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the string; read the text from the list the adapter was built
		// with.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Blurb blurb;

		if (convertView == null) {
			blurb = new Blurb();
			convertView = layoutInflater.inflate(R.layout.sale_date_item, null);
			blurb.date = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(blurb);
		} else {
			blurb = (Blurb) convertView.getTag();
		}
		blurb.date.setText(carts.get(position));
		return convertView;
	}

	class Blurb {
		TextView date;	// 日期
	}
}
