package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.vo.SmartControl;

import java.util.List;

/**
 * 布防记录：每条报警的设备、时间和内容
 */
public class RecordAdapter extends BaseAdapter {
	private List<SmartControl> records;
	private Context context;

	public RecordAdapter(List<SmartControl> records, Context context) {
		this.records = records;
		this.context = context;
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.smart_home_security_item, parent, false);
		}
		SmartControl record = records.get(position);
		String name = record.getNAME() != null ? record.getNAME() : record.getDEVICENAME();
		if (record.getAREANAME() != null) {
			name = record.getAREANAME() + "_" + name;
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
		((TextView) convertView.findViewById(R.id.time)).setText(record.getCREDATE());
		((TextView) convertView.findViewById(R.id.tv_describe)).setText(record.getREMARKS());
		return convertView;
	}
}
