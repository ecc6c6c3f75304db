/*
 * Shows device log entries, each row with the device image, name, description and time. The
 * adapter keeps the list it was given, so the row count and contents follow that list. getView
 * inflates a row once and reuses the holder from the view tag.
 */
package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ra.elinker.R;
import com.ra.elinker.model.CoolTouchLog;

import java.util.List;

public class CTLogAdapter extends BaseAdapter{

    private Context context;
    private List<CoolTouchLog.LogsBean> logsBeanList;

    public CTLogAdapter(Context context, List<CoolTouchLog.LogsBean> logsBeanList) {
        this.context = context;
        this.logsBeanList = logsBeanList;
    }

    @Override
    public int getCount() {
        // The list must not be null. The count tracks its current size, so changes made by the
        // owner need notifyDataSetChanged before they show.
        return logsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return logsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ctlogs_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final CoolTouchLog.LogsBean logsBean = logsBeanList.get(position);
        // Glide loads the image asynchronously and ties the request to the ImageView, so a
        // recycled row drops the previous row's pending image.
        Glide.with(context).load(logsBean.getDevice_image()).into(holder.devicesImage);
        holder.devicesName.setText(logsBean.getDevice_name());
        holder.devicesDesc.setText(logsBean.getDescription());
        holder.devicesTime.setText(logsBean.getAt());
        return convertView;
    }

    class ViewHolder {
        ImageView devicesImage;
        TextView devicesName,devicesDesc,devicesTime;

        /**
         * Looks up the four child views once per inflated row.
         */
        public ViewHolder(View convertView) {
            devicesImage = (ImageView) convertView.findViewById(R.id.iv_d_image);
            devicesName = (TextView) convertView.findViewById(R.id.tv_d_name);
            devicesDesc = (TextView) convertView.findViewById(R.id.tv_d_desc);
            devicesTime = (TextView) convertView.findViewById(R.id.tv_d_time);
        }

    }
}
