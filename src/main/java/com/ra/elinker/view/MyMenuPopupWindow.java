/*
 * Shows a two-button popup menu. The constructor inflates the menu layout and hands it with the
 * given size to BasePopupWindow, and initViews and initEvents bind the buttons. onClick sends
 * menu1 to onMyCarClick and menu2 to onMyOrderClick on the registered listener.
 */
package com.ra.elinker.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ra.elinker.R;

/**
 * 
 * @Description:车辆信息上下菜单
 *
 */
public class MyMenuPopupWindow extends BasePopupWindow implements View.OnClickListener {
	private Button menu1; // 菜单1
	private Button menu2; // 菜单2

	public MyMenuPopupWindow(Context context, int width, int height) {
		// Inflating with a null parent drops the XML root's layout params, so width and height
		// passed here size the popup.
		super(LayoutInflater.from(context).inflate(R.layout.sarmt_parking_mycarnumber, null), width, height);
	}

	@Override
	public void initViews() {
		menu1 = (Button) findViewById(R.id.menu1);
		menu2 = (Button) findViewById(R.id.menu2);
	}

	@Override
	public void initEvents() {
		// Relies on initViews having run first; otherwise the buttons are still null.
		menu1.setOnClickListener(this);
		menu2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.menu1:
			if (mOnPopupMenuItemClickListener != null) {
				mOnPopupMenuItemClickListener.onMyCarClick();
			}
			break;
		case R.id.menu2:
			if (mOnPopupMenuItemClickListener != null) {
				mOnPopupMenuItemClickListener.onMyOrderClick();
			}
			break;
		}
		// Dismisses on every click, including when no listener is registered.
		dismiss();
	}

	private onPopupMenuItemClickListener mOnPopupMenuItemClickListener;

	public void setOnPopupMenuItemClickListener(onPopupMenuItemClickListener mOnPopupMenuItemClickListener) {
		this.mOnPopupMenuItemClickListener = mOnPopupMenuItemClickListener;
	}

	public interface onPopupMenuItemClickListener {
		// 车辆订单
		void onMyOrderClick();

		// 车辆列表
		void onMyCarClick();
	}

}
