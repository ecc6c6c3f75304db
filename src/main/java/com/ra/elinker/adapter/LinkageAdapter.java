package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.vo.LinkageMaster;
import java.util.List;

/** The linkage rules: each one's name. */
public class LinkageAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<LinkageMaster> deviceInfos;

    public LinkageAdapter(Context context, List<LinkageMaster> deviceInfos) {
        this.inflater = LayoutInflater.from(context);
        this.deviceInfos = deviceInfos;
    }

    public void setDeviceInfos(List<LinkageMaster> deviceInfos) {
        this.deviceInfos = deviceInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceInfos == null ? 0 : deviceInfos.size();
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
        View view = convertView != null ? convertView : inflater.inflate(R.layout.main_grid_item2, parent, false);
        LinkageMaster item = deviceInfos.get(position);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.security_n);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getMaster().getNAME());
        return view;
    }
}
