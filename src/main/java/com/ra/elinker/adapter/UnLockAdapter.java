package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.vo.RsUsersKeysListResultVO;
import java.util.List;

/** The doors the user can open: each one's name. */
public class UnLockAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<RsUsersKeysListResultVO.UsersKeys> keys;

    public UnLockAdapter(Context context, List<RsUsersKeysListResultVO.UsersKeys> keys) {
        this.inflater = LayoutInflater.from(context);
        this.keys = keys;
    }

    @Override
    public int getCount() {
        return keys == null ? 0 : keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.main_grid_item2, parent, false);
        RsUsersKeysListResultVO.UsersKeys item = keys.get(position);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.lock_scaned);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getLOCKNAME());
        return view;
    }
}
