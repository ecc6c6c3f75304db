package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.ra.elinker.model.RsIndoor;

import java.util.List;

/**
 * The user's indoor units.
 */
public class IndoorUnitAdapter extends BaseAdapter {
    private Context context;
    private List<RsIndoor.Indoor> list;

    public IndoorUnitAdapter(Context context, List<RsIndoor.Indoor> list) {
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
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        RsIndoor.Indoor d = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(d.getMAC());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(d.getCREDATE());
        return convertView;
    }

    public void setDate(List<RsIndoor.Indoor> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
