package com.ra.elinker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The pictures of a repair report, loaded from their addresses; a click on one goes to the listener.
 */
public class Image_Adapter2 extends BaseAdapter {
    private List<String> list;
    private Context context;
    private View.OnClickListener listener;

    public Image_Adapter2(List<String> list, Context context, View.OnClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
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
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(200, 200));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        image.setOnClickListener(listener);
        Glide.with(context).load(list.get(position)).into(image);
        return image;
    }
}
