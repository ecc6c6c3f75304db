/*
 * Smart-home settings menu. initView makes this activity the click listener for seven views, and
 * onClick maps each view id to a target screen, opened through openActivity or setClass, or closes
 * the screen for the back view.
 */
package com.ra.elinker;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class SmartSetActivity extends MBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.smart_set);
		initView();
	}

	private void initView() {
		this.findViewById(R.id.tongzhi).setOnClickListener(this);
		this.findViewById(R.id.weixiu).setOnClickListener(this);
		this.findViewById(R.id.tusu).setOnClickListener(this);
		this.findViewById(R.id.zhangdan).setOnClickListener(this);
		this.findViewById(R.id.lianxi).setOnClickListener(this);
		this.findViewById(R.id.regis_back).setOnClickListener(this);
		this.findViewById(R.id.hongwai).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each branch only starts a screen or finishes this one; no data is passed to the opened
		// screens.
		switch (v.getId()) {
		case R.id.tongzhi:
			openActivity(SmartHomeQuYuActivity.class);
			break;
		case R.id.weixiu:
			// 设置场景
			setClass(this, SmartHomeChangjingActivity.class);
			break;
		case R.id.tusu:
			setClass(this, SmartLinkageMainActivity.class);
			break;
		case R.id.zhangdan:
			break;
		case R.id.lianxi:
			setClass(this, SmartHomeChangjingSetActivity.class);
			break;
		case R.id.regis_back:
			finish();
			break;
		case R.id.hongwai:
			openActivity(SmartHomeHongwaiActivity.class);
			break;
		default:
			break;
		}

	}

}
