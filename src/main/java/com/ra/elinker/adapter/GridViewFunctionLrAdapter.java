/*
 * Shows service entries from a list of BmServiceVo.DataBean. Each cell has a remotely loaded icon,
 * a name and a description. Every getView inflates a new cell and attaches a click listener that
 * opens the entry's service URL in CommonH5Activity.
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
import com.ra.elinker.CommonH5Activity;
import com.ra.elinker.R;
import com.ra.elinker.vo.BmServiceVo;

import java.util.List;

/**
 * 服务列表：图标、名称、描述，点击打开服务页面
 */
public class GridViewFunctionLrAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	List<BmServiceVo.DataBean> mData;
	private Context cxt;

	public GridViewFunctionLrAdapter(Context mContext, List<BmServiceVo.DataBean> mData){
		this.inflater = LayoutInflater.from(mContext);
		cxt = mContext;
		this.mData = mData;
	}
	
	/**
	 * 获取展示的view
	 */
	public View getView(int position, View mView, ViewGroup parent){
		View view = inflater.inflate(R.layout.main_grid_item_lr, null);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
		TextView tilte = (TextView) view.findViewById(R.id.tv_name);
		TextView describe = (TextView) view.findViewById(R.id.tv_describe);
		final BmServiceVo.DataBean bean = mData.get(position);

		// Glide fetches the icon from the service icon address and loads it into the ImageView
		// asynchronously.
		Glide.with(cxt).load(bean.getService_icon()).into(icon);
		tilte.setText(bean.getService_name());
		describe.setText(bean.getService_title());

		// The bean is final, so the listener captures this cell's own entry. A click anywhere on
		// the cell opens that entry's URL.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommonH5Activity.startSelf(cxt, bean.getService_url());
			}
		});

		return view;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid rather than an exception.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
}
