/*
 * Binds country rows to list items. Each row is a String array whose index 0 is the group letter,
 * 1 the name and 3 the dialing code. Views come from resources looked up by name. A row shows its
 * letter header only when getPositionForSection finds it is the first row with that letter, which
 * assumes rows of one letter are contiguous.
 */
package com.fendetia.facesdk.viewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;

import java.util.ArrayList;

public class CountryAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String[]> countries;
	ViewHolder viewHolder = null;
	private LayoutInflater inflater;

	public CountryAdapter(Context context, ArrayList<String[]> countries) {
		mContext = context;
		this.countries = countries;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return this.countries.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself, not the row array.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * 传入letter，通过letter找到对应的展示项position
	 * 由于letter可能不是连续的，所以要根据有没有查找到对应的positon,
	 * 有的话就返回position，没有的话就返回-1
	 * @param letter 大写字母
	 * @return 第一个首字母与letter相同项的位置，没有则返回-1
	 */
	public int getPositionForSection(String letter) {
		// Linear scan from the top: for rows A, A, B, the letter "B" returns 2 and "C" returns -1.
		for (int i = 0; i < getCount(); i++) {
			if (letter.equals(countries.get(i)[0])) {
				return i;
			}
		}
		return -1;
	}

	public View getView(int position, View view, ViewGroup viewGroup) {
		// Child views are looked up once per inflated row and reused through the tag when the list
		// recycles a view.
		if (null == view) {
			view = inflater.inflate(MResource.getIdByName(mContext,"layout","superid_item_countrypage"),null);
			viewHolder = new ViewHolder();
			viewHolder.sectionText = (TextView) view.findViewById(MResource.getIdByName(mContext,"id","catalog"));
			viewHolder.sectionLine = view.findViewById(MResource.getIdByName(mContext,"id","linecatalog"));
			viewHolder.countryName = (TextView) view.findViewById(MResource.getIdByName(mContext,"id","countryname"));
			viewHolder.countryCode = (TextView) view.findViewById(MResource.getIdByName(mContext,"id","countrycode"));
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		//	如果该项展示项是表头，即section就显示组名否则隐藏TextView组件
		int section = getPositionForSection(countries.get(position)[0]);
		// Row 1 of A, A, B gets section 0, so its header is hidden. Visibility is set both ways
		// because a recycled view may still show a header.
		if (position == section) {
			viewHolder.sectionText.setVisibility(View.VISIBLE);
			viewHolder.sectionLine.setVisibility(View.VISIBLE);
			viewHolder.sectionText.setText(countries.get(position)[0]);
		} else {
			viewHolder.sectionText.setVisibility(View.GONE);
			viewHolder.sectionLine.setVisibility(View.GONE);
		}
		viewHolder.countryName.setText(countries.get(position)[1]);
		viewHolder.countryCode.setText("+" + countries.get(position)[3]);

		return view;
	}

	static class ViewHolder {
		TextView sectionText;
		View sectionLine;
		TextView countryName;
		TextView countryCode;
	}
}
