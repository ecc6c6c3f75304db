/*
 * Feeds a list view with one row per remote device, each showing the device image loaded through
 * Glide, the device name and a coloured online or offline label taken from the is_online flag.
 * getView inflates a row only when no recycled view is offered, caches its child views in a
 * ViewHolder kept as the view tag, and rebinds those views for each position.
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
import com.ra.elinker.model.CoolTouch;

import java.util.List;

public class RemoteAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference and read directly by getCount and getView, so the owner must call
     * notifyDataSetChanged after changing the list.
     */
    private List<CoolTouch.DevicesBean> devicesLists;

    public RemoteAdapter(Context context, List<CoolTouch.DevicesBean> devicesLists) {
        this.context = context;
        this.devicesLists = devicesLists;
    }

    @Override
    public int getCount() {
        return devicesLists.size();
    }

    @Override
    public Object getItem(int position) {
        return devicesLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means nothing can be recycled. Otherwise the tag set here gives back
        // the same holder, so findViewById runs only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.remote_devides_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CoolTouch.DevicesBean decvicesInfo = devicesLists.get(position);

        Glide.with(context).load(decvicesInfo.getList_image()).into(holder.imageView);

        holder.textDName.setText(decvicesInfo.getDevice_name());

        String devicesStatus = decvicesInfo.getIs_online();

        // Only "1" counts as online (green). Any other non-null value shows offline in red. A null
        // status leaves the label untouched, so a recycled row keeps the text and colour of the
        // row it last showed.
        if(devicesStatus != null){
            if(devicesStatus.equals("1")){
                holder.tvIsOnline.setText("在线");
                holder.tvIsOnline.setTextColor(context.getResources().getColor(R.color.share_green));
            }else {
                holder.tvIsOnline.setText("离线");
                holder.tvIsOnline.setTextColor(context.getResources().getColor(R.color.red));
            }
        }


        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        TextView textDName;
        TextView tvIsOnline;

        public ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.iv_remote_item);
            textDName = (TextView) view.findViewById(R.id.tv_remote_item);
            tvIsOnline = (TextView) view.findViewById(R.id.tv_is_online);
        }
    }
}
