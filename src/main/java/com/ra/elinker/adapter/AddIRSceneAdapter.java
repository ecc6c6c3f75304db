/*
 * Shows a fixed list of eight infrared appliance types, each row a label and an icon picked by
 * position. getView inflates a row once, keeps its views in a Blurb holder stored as the view tag,
 * and on reuse only resets the text and background.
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

public class AddIRSceneAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	public AddIRSceneAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// The count is fixed at eight, matching cases 0 to 7 in getView, so the default branch is
		// never reached through this adapter.
		return  8;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}


	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Blurb mBurb;
		if(convertView == null) {
			mBurb = new Blurb();
			convertView = inflater.inflate(R.layout.add_ir_scene_item, null);
			mBurb.name = (TextView) convertView.findViewById(R.id.title);
			mBurb.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(mBurb);
		} else {
			mBurb = (Blurb) convertView.getTag();
		}
		String name = "";
		int imageId = 0;
		// Positions 3 and 5 share the set-top box icon, so only the label tells those two rows
		// apart.
		switch (position) {
			case 0:
				name = "空调";
				imageId = R.drawable.ic_air;
				break;
			case 1:
				name = "影碟机";
				imageId = R.drawable.ic_dvd;
				break;
			case 2:
				name = "风扇";
				imageId = R.drawable.ic_fans;
				break;
			case 3:
				name = "网络机顶盒";
				imageId = R.drawable.ic_stb;
				break;
			case 4:
				name = "投影仪";
				imageId = R.drawable.ic_pjt;
				break;
			case 5:
				name = "机顶盒";
				imageId = R.drawable.ic_stb;
				break;
			case 6:
				name = "电视";
				imageId = R.drawable.ic_tv;
				break;
			case 7:
				name = "电灯";
				imageId = R.drawable.ic_grid_light;
				break;
			default:
				break;
		}
		mBurb.name.setText(name);
		// The icon is set as the background rather than the image source, so it is stretched to
		// the view's bounds.
		mBurb.image.setBackgroundResource(imageId);
		return convertView;
	}
	class Blurb {
		TextView name;
		ImageView image;
		ImageView checkBox;
	}
}
