package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.vo.SceneList;
import java.util.List;

/** The scenes: each one's name. */
public class SmartHomeSceneAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<SceneList> deviceInfos;

    public SmartHomeSceneAdapter(Context context, List<SceneList> deviceInfos) {
        this.inflater = LayoutInflater.from(context);
        this.deviceInfos = deviceInfos;
    }

    public void setDeviceInfos(List<SceneList> deviceInfos) {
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
        SceneList item = deviceInfos.get(position);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.scene_n);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getMaster().getSCENENAME());
        return view;
    }
}
