package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.ra.elinker.vo.XunGengList;

import java.util.List;

/**
 * The guard's patrol tasks.
 */
public class XungengAdapter extends BaseAdapter {
    private Context context;
    private List<XunGengList.DataBean> list;

    public XungengAdapter(Context context, List<XunGengList.DataBean> list) {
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
        XunGengList.DataBean d = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(d.getTask_name() + "  " + d.getTask_code());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(d.getTask_status() == 4 ? "已完成" : "未完成");
        return convertView;
    }
}
