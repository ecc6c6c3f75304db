package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.vo.SceneList;
import com.ra.elinker.vo.SmartControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 情景开关：列出开关可绑定的场景，或可绑定的设备及其开关状态
 */
public class SceneSwichAdapter extends BaseAdapter {
	private Context context;
	private List<SceneList> senceInfos;
	private ArrayList<SmartControl> deviceInfos;
	/** 情景开关本身 */
	private SmartControl swich;
	private int type;

	public SceneSwichAdapter(Context context, List<SceneList> senceInfos, SmartControl swich, int type) {
		this.context = context;
		this.senceInfos = senceInfos;
		this.swich = swich;
		this.type = type;
	}

	public SceneSwichAdapter(Context context, ArrayList<SmartControl> deviceInfos, SmartControl swich) {
		this.context = context;
		this.deviceInfos = deviceInfos;
		this.swich = swich;
	}

	public void setSenceInfos(List<SceneList> senceInfos) {
		this.senceInfos = senceInfos;
	}

	public void setDeviceInfos(ArrayList<SmartControl> deviceInfos) {
		this.deviceInfos = deviceInfos;
	}

	@Override
	public int getCount() {
		if (senceInfos != null) {
			return senceInfos.size();
		}
		return deviceInfos == null ? 0 : deviceInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return senceInfos != null ? senceInfos.get(position) : deviceInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.scene_swich_item, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView state = (TextView) convertView.findViewById(R.id.state);
		if (senceInfos != null) {
			name.setText(senceInfos.get(position).getMaster().getSCENENAME());
			state.setText("");
		} else {
			SmartControl device = deviceInfos.get(position);
			name.setText(device.getNAME() != null ? device.getNAME() : device.getDEVICENAME() + "_ID:" + device.getUID());
			state.setText("1".equals(device.getDEVICESTATE()) ? "开" : "关");
		}
		return convertView;
	}
}
