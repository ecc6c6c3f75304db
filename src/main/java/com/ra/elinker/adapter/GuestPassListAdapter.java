/*
 * Lists guest passes. Each row shows the pass password, the visitor phone, the expiry, the
 * creation time and whether the pass is single-use or multi-use. Rows are recycled through a Blurb
 * holder kept as the view's tag. The cancel button passes the pass RID to
 * GuestPassActivity.delete, and the share button sends the password as plain text through the
 * system share chooser.
 */
package com.ra.elinker.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ra.elinker.GuestPassActivity;
import com.ra.elinker.R;
import com.ra.elinker.vo.RsGuestPass;

import java.util.List;

public class GuestPassListAdapter extends BaseAdapter {
	/**
	 * Typed as GuestPassActivity rather than a plain Context so the cancel handler can call its
	 * delete method.
	 */
	private GuestPassActivity mContext;
	private Intent intent;
	private LayoutInflater inflater;
	private List<RsGuestPass.GuestPass> list;// listItem
	
	public GuestPassListAdapter(GuestPassActivity context, Intent intent, List<RsGuestPass.GuestPass> list) {
		mContext = context;
		this.intent=intent;
		this.list = list;
		this.inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Read before binding so the click listeners below capture this position's pass. Both
		// listeners are set again on every bind, so a recycled row never keeps an earlier pass.
		final RsGuestPass.GuestPass infoVO = list.get(position);
		Blurb blurb;
		if (convertView == null) {
			blurb = new Blurb();
			convertView = inflater.inflate(R.layout.guestpass_item, null);
			blurb.title=(TextView) convertView.findViewById(R.id.title);
			blurb.date=(TextView) convertView.findViewById(R.id.date);
			blurb.name=(TextView) convertView.findViewById(R.id.name);
			blurb.time=(TextView) convertView.findViewById(R.id.time);
			blurb.share=(TextView) convertView.findViewById(R.id.share);
			blurb.tv_img =(ImageView)convertView.findViewById(R.id.tv_img);
			blurb.cancel=(TextView) convertView.findViewById(R.id.cancel);
			blurb.isOne=(TextView) convertView.findViewById(R.id.tv_is_one);
			convertView.setTag(blurb);
		} else {
			blurb = (Blurb) convertView.getTag();
		}
		// "T" marks a multi-use pass. "F", null and any other value are all labelled single-use.
		if("T".equals(infoVO.getPASSTYPE())){
			blurb.isOne.setText("(多次有效)");
		}else if("F".equals(infoVO.getPASSTYPE())){
			blurb.isOne.setText("(一次有效)");
		}else{
			blurb.isOne.setText("(一次有效)");
		}


		blurb.title.setText("访客密码："+infoVO.getPASSWORD());
		blurb.name.setText("我的访客："+ infoVO.getPHONE());
		blurb.date.setText("有效时间："+infoVO.getENDDATE());
		// Concatenating with an empty string turns the creation date into text, so a missing date
		// shows as "null".
		blurb.time.setText(""+infoVO.getCREDATE());
		blurb.cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.delete(infoVO.getRID());
			}
		});
		blurb.share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


				// The password is sent as a text/plain ACTION_SEND through a chooser titled 分享, so
				// the user picks the app that receives it.
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "访客通行");
				sendIntent.putExtra(Intent.EXTRA_TEXT, "访客密码："+infoVO.getPASSWORD());
				sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(Intent.createChooser(sendIntent, "分享"));

			}
		});

		return convertView;
	}



	class Blurb {
		TextView title;//密码
		TextView date;//有效时间
		TextView time;//添加时间
		TextView name;//我的访客名称
		TextView share;//分享
		ImageView tv_img;//图片
		TextView cancel;//取消
		TextView isOne;//是否一次有效
	}
}
