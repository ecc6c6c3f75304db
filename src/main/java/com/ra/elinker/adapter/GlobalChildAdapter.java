/*
 * Binds a list of SmartControl devices into rows that show a title, an online or offline label and
 * an icon taken from the SelectPopuWindow icon tables. getView reuses recycled rows through a
 * ViewHolder stored as the row's tag. setDeviceInfos swaps in a new backing list and refreshes the
 * list view.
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
import com.ra.elinker.popuwindow.SelectPopuWindow;
import com.ra.elinker.vo.SmartControl;

import java.util.ArrayList;
import java.util.List;

public class GlobalChildAdapter extends BaseAdapter {

	Context context;
	/**
	 * Held by reference, not copied. getCount, getItem and getView all read it, so it must not be
	 * null.
	 */
	List<SmartControl> deviceInfos;

	public GlobalChildAdapter(Context context, ArrayList<SmartControl> list) {
		this.context = context;
		this.deviceInfos = list;
	}

	public void setDeviceInfos(List<SmartControl> deviceInfos) {
		this.deviceInfos = deviceInfos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return deviceInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return deviceInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.smart_home_global_child_item, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.state=(TextView) convertView.findViewById(R.id.state);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SmartControl deviceInfo = deviceInfos.get(position);
		holder.state.setText(deviceStatus(deviceInfo.getDEVICESTATUS()));
		holder.tv_title.setText(deviceInfo.getDEVICENAME());
		// A non-null NAME replaces DEVICENAME as the title. Only null is checked, so any NAME
		// value that is set wins.
		if(deviceInfo.getNAME()!=null){
			holder.tv_title.setText(deviceInfo.getNAME());
		}
		String icon = deviceInfo.getIcon();
		if(icon == null){
			icon = "0";
		}

		// The icon string is an index into shebeiPaths and shebeiPathsSelect. A missing icon and
		// -1 both map to index 0, and a non-numeric string makes parseInt throw
		// NumberFormatException.
		int i = Integer.parseInt(icon);

		if(i == -1){
			i = 0;
		}
		holder.image.setBackgroundResource(SelectPopuWindow.shebeiPaths[i]);
		// 这些类型根据设备状态显示选中或普通图标
		switch (deviceInfo.getTYPE()){
			case "A":
			case "A1":
			case "A2":
			case "H1":
				// For these types, DEVICESTATE "1" picks the highlighted icon at the same index:
				// icon "2" with state "1" shows shebeiPathsSelect[2]. Other types keep the plain
				// icon already set.
				if(deviceInfo.getDEVICESTATE().equals("1")){
					holder.image.setBackgroundResource(SelectPopuWindow.shebeiPathsSelect[i]);
				}else{
					holder.image.setBackgroundResource(SelectPopuWindow.shebeiPaths[i]);
				}
				break;
			default:

				break;
		}


		return convertView;
	}

	/**
	 * Only "0" counts as offline; every other status string is labelled online.
	 */
	private String deviceStatus(String status){
		String text = "";
		if(status.equals("0")){
			text = "（离线）";
		}else{
			text = "（在线）";
		}
		return text;
	}

	class ViewHolder {
		TextView tv_title;
		TextView state;
		ImageView image;
	}
}
