/*
 * Shows a coupon image in a dialog with a close icon and a receive button that opens an H5 page.
 * setImgUrl shows the dialog, which runs onCreate to inflate and bind the views, then records in
 * preferences that the coupon was shown and on which day of the year, and loads the image with
 * Glide. The receive button stays hidden until the image has loaded; tapping it dismisses the
 * dialog and opens the URL given by setH5Url.
 */
package com.ra.elinker.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ra.elinker.CommonH5Activity;
import com.ra.elinker.R;
import com.ra.util.PrefrenceUtils;

import java.util.Calendar;

public class CouponDialog extends Dialog {

	private Context mCxt;
	private ImageView mImgCoupon; //优惠券
	private ImageView mImgclose; //关闭
	private TextView mTvReciver;
	private String imgUrl;
	private String h5Url;

	public CouponDialog(Context context) {
		this(context, 0);
	}

	/**
	 * The theme argument is not used; the dialog always takes R.style.MyDialog.
	 */
	public CouponDialog(Context context,final int themeResId) {
		super(context, R.style.MyDialog);
		mCxt = context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_coupon);
		initDialog();
	}

	private void initDialog() {
		mImgCoupon = (ImageView) findViewById(R.id.img_coupon_pic);
		mImgclose = (ImageView) findViewById(R.id.img_coupon);
		mTvReciver = (TextView) findViewById(R.id.tv_coupon_receive);
		mTvReciver.setVisibility(View.GONE);
		mTvReciver.setOnClickListener(new View.OnClickListener() {  //跳转到H5页
			@Override
			public void onClick(View v) {
				CouponDialog.this.dismiss();

				// h5Url is read at tap time, so setH5Url only has to come before the tap.
				Log.d("TAg", "dilogrl=" + h5Url);
				CommonH5Activity.startSelf(mCxt, h5Url);
			}
		});

		mImgclose.setOnClickListener(new View.OnClickListener() {  //关闭
			@Override
			public void onClick(View v) {
				CouponDialog.this.dismiss();
			}
		});

	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
		// show() must come first: it triggers onCreate, which binds mImgCoupon and mTvReciver used
		// below.
		show();
		PrefrenceUtils.put(mCxt, "ISSHOW_COUPON", true);
		int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		PrefrenceUtils.put(mCxt, "SHOW_DAY", day);
		Glide.with(mCxt).load(imgUrl).listener(new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
				return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
				mTvReciver.setVisibility(View.VISIBLE);
				return false;
			}
		})
				.into(mImgCoupon);
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}
}
