package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One level of the housing choice: provinces, cities, communities, blocks or rooms.
 */
public class HouseAuthAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public HouseAuthAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        String d = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(d);
        return convertView;
    }
}
