package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.vo.RsRecord;

import java.util.List;

/** The alarms: device and time. */
public class RecordAdapter extends BaseAdapter {
    private final List<RsRecord.Record> records;
    private final LayoutInflater inflater;

    public RecordAdapter(List<RsRecord.Record> records, Context context) {
        this.records = records;
        this.inflater = LayoutInflater.from(context);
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
        View view = convertView != null ? convertView : inflater.inflate(R.layout.main_grid_item2, parent, false);
        RsRecord.Record record = records.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(record.getDEVICENAME() + "  " + record.getCREDATE());
        view.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        return view;
    }
}
