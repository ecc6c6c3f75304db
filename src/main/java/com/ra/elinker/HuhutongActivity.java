/*
 * Runs an intercom dialer: digits typed on an on-screen keypad form an eight-digit block, cell and
 * unit code that is checked and sent to a server lookup, and a successful reply opens an audio or
 * video call screen. checkUser splits the code into the BLOCKNO, CELLNO and UNITNO fields and
 * passes the call type as the request tag. OnResponse reads those same fields back to build a
 * display name, so it relies on checkUser having run first. A broadcast receiver registered in
 * onCreate and unregistered in onDestroy shows call status messages.
 */
package com.ra.elinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ra.chad4.AudioConverseActivity;
import com.ra.chad4.VideoConverseActivity;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.FindUtil;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HuhutongActivity extends MBaseActivity implements View.OnClickListener, HttpListener {
	/**
	 * Created with this activity as both context and listener, so replies arrive in OnResponse
	 * with the type given to getHttpResponse.
	 */
	C2BHttpRequest c2BHttpRequest = new C2BHttpRequest(this, this);
	private String callInfo = "";
	FindUtil findUtil;
	private EditText edtNumber;
	private ImageView btnCancel;
	/**
	 * The three code parts are set by checkUser and later trimmed by checkUser and OnResponse for
	 * display.
	 */
	private String BLOCKNO;
	private String CELLNO;
	private String UNITNO;

	private TextView tvHelp;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.huhutong_layout);

		edtNumber = (EditText) findViewById(R.id.edtNumber);
		// TYPE_NULL stops the soft keyboard, so digits only enter the field through the keypad
		// buttons handled in onClick.
		edtNumber.setInputType(InputType.TYPE_NULL);
		btnCancel = (ImageView) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);

		findViewById(R.id.btn_0).setOnClickListener(this);
		findViewById(R.id.btn_1).setOnClickListener(this);
		findViewById(R.id.btn_2).setOnClickListener(this);
		findViewById(R.id.btn_3).setOnClickListener(this);
		findViewById(R.id.btn_4).setOnClickListener(this);
		findViewById(R.id.btn_5).setOnClickListener(this);
		findViewById(R.id.btn_6).setOnClickListener(this);
		findViewById(R.id.btn_7).setOnClickListener(this);
		findViewById(R.id.btn_8).setOnClickListener(this);
		findViewById(R.id.btn_9).setOnClickListener(this);
		findViewById(R.id.btn_xin).setOnClickListener(this);
		findViewById(R.id.huhubohao).setOnClickListener(this);
		findViewById(R.id.huhuvideo).setOnClickListener(this);
		findViewById(R.id.btn_jin).setOnClickListener(this);
		findViewById(R.id.regis_back).setOnClickListener(this);
		findViewById(R.id.shiyongzhinan).setOnClickListener(this);
		tvHelp = (TextView) findViewById(R.id.tv_help);

		// Status broadcasts with action "huhutong" are handled by receiver until onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("huhutong");
		registerReceiver(receiver, filter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huhubohao:
			checkUser(1);
			break;
		case R.id.huhuvideo:
			checkUser(2);
			break;
		case R.id.btnCancel:
			setEditValue();
			break;
		case R.id.shiyongzhinan:
			if (tvHelp.getVisibility() == View.VISIBLE) {
				tvHelp.setVisibility(View.INVISIBLE);
			} else {
				tvHelp.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.regis_back:
			this.finish();
			break;
		default:
			// Each keypad button carries its character as its view tag, and any click not matched
			// above is treated as a key press.
			String num = v.getTag().toString();
			if (num == null || num.equals("")) {
				return;
			}

			// Both branches append at the end of the text, because when the text is empty its
			// length is 0.
			Editable edit = edtNumber.getText();
			if (edit.length() > 0) {
				edit.insert(edit.length(), num);
			} else {
				edit.insert(0, num);
			}
			break;
		}
	}

	// 检测用户信息是否存在
	private void checkUser(int type) {

		String str = edtNumber.getText().toString();
		if (str.equals("")) {
			ToastUtil.showMessage(getApplicationContext(), "呼叫号码不能为空");
			return;
		}
		// 判断输入的字符串是否全为数字
		Pattern p = Pattern.compile("[0-9]*");
		// matches() needs the whole string to be digits, and the empty case was rejected just
		// above.
		Matcher m = p.matcher(str);
		if (!m.matches()) {
			ToastUtil.showMessage(getApplicationContext(), "呼叫格式有误");
			return;
		}
		// 输入的数字不为8位
		if (str.length() != 8) {
			ToastUtil.showMessage(getApplicationContext(), "呼叫格式有误");
			return;
		}
		// For example "01020304" gives block "01", cell "02" and unit "0304".
		BLOCKNO = str.substring(0, 2);
		CELLNO = str.substring(2, 4);
		UNITNO = str.substring(4, 8);

		// The full code is compared with the stored CALLINFO so that a user cannot dial their own
		// unit.
		callInfo = PrefrenceUtils.getStringUser("COMMUNITYID", HuhutongActivity.this) + BLOCKNO + CELLNO + UNITNO;
		String local = PrefrenceUtils.getStringUser("CALLINFO", HuhutongActivity.this);
		if (callInfo.equals(local)) {
			ToastUtil.showMessage(getApplicationContext(), "不能呼叫自己");
			return;
		}
		String COMMUNITYID = PrefrenceUtils.getStringUser("COMMUNITYID", HuhutongActivity.this);
		String TIMESTAMP = System.currentTimeMillis() + "";
		// The request key is built from the community id and the same timestamp sent in the query.
		String FKEY = c2BHttpRequest.getKey(COMMUNITYID, TIMESTAMP);
		// Cell "00" is sent as an empty value, and this happens after callInfo was built, so the
		// self-call check still uses "00".
		if (CELLNO.equals("00")) {
			CELLNO = "";
		}
		String url = "http://www.community-server.example:8080/hxcloud/appcity/findUnit.do?" + "COMMUNITYID=" + COMMUNITYID + "&BLOCKNO=" + BLOCKNO + "&CELLNO=" + CELLNO
				+ "&UNITNO=" + UNITNO + "&FKEY=" + FKEY + "&TIMESTAMP=" + TIMESTAMP;
		// type (1 audio, 2 video) is returned to OnResponse to choose the call screen.
		c2BHttpRequest.getHttpResponse(url, type);

	}

	private void setEditValue() {
		// Deletes the character just before the cursor and does nothing when the cursor is at the
		// start.
		int index = edtNumber.getSelectionStart();
		if (index > 0) {
			Editable editable = edtNumber.getText();
			editable.delete(index - 1, index);
		}

	}

	@Override
	public void OnResponse(String result, int type) {
		String HOUSINGINFO = PrefrenceUtils.getStringUser_("HOUSING", HuhutongActivity.this);
		// Strips one leading zero for display, so "01" becomes "1".
		if (BLOCKNO.subSequence(0, 1).equals("0")) {
			BLOCKNO = BLOCKNO.substring(1, BLOCKNO.length());
		}

		String userName;
		// An empty cell, which comes from "00", leaves the cell out: "01000304" shows as 1栋0304室,
		// while "01020304" shows as 1栋2单元0304室.
		if (!CELLNO.equals("")) {
			if (CELLNO.length() >= 2) {
				if (CELLNO.subSequence(0, 1).equals("0")) {
					CELLNO = CELLNO.substring(1, CELLNO.length());
				}
				userName = BLOCKNO + "栋" + CELLNO + "单元" + UNITNO + "室";
			} else {
				userName = BLOCKNO + "栋" + UNITNO + "室";
			}

		} else {
			userName = BLOCKNO + "栋" + UNITNO + "室";
		}
		
		String mobileString = null;

		if (result != null) {
			switch (type) {
			case 1:
				// Code "101" is the success case, and any other code shows the server's message.
				findUtil = DataPaser.json2Bean(result, FindUtil.class);
				if (findUtil != null) {
					if (findUtil.getCode().equals("101")) {
						// The attempt counter is reset and the pipe-separated callee list is
						// saved, and its first entry becomes the call target.
						PrefrenceUtils.saveUser("CALL_HUHU_COUNT", "0", HuhutongActivity.this);
						PrefrenceUtils.saveUser("PHONE_ARRAY", findUtil.getUnit().getCallOrderMobile(), HuhutongActivity.this);
						mobileString = PrefrenceUtils.getStringUser("PHONE_ARRAY", HuhutongActivity.this).split("\\|")[0];
						String mobile = PrefrenceUtils.getStringUser("MOBILE", HuhutongActivity.this);
						Intent in = new Intent(HuhutongActivity.this, AudioConverseActivity.class);
						// REORDER_TO_FRONT brings an already running call screen forward instead
						// of stacking a new one.
						in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						in.putExtra("userName", userName);
						in.putExtra("userId", mobileString);
						in.putExtra("call_phone", mobile);
						in.putExtra("call_type", 1);
						in.putExtra("HOUSINGINFO", HOUSINGINFO);

						// Records which kind of call was started, 1 for audio here and 2 for video
						// below.
						PrefrenceUtils.saveUser("CALL_TYPE_HUHU", "1", HuhutongActivity.this);

						startActivity(in);

					} else {
						ToastUtil.showMessage(getApplicationContext(), findUtil.getMsg());
					}
				}

				break;
			case 2:
				findUtil = DataPaser.json2Bean(result, FindUtil.class);
				if (findUtil != null) {
					if (findUtil.getCode().equals("101")) {
						PrefrenceUtils.saveUser("CALL_HUHU_COUNT", "0", HuhutongActivity.this);
						PrefrenceUtils.saveUser("PHONE_ARRAY", findUtil.getUnit().getCallOrderMobile(), HuhutongActivity.this);

						mobileString = PrefrenceUtils.getStringUser("PHONE_ARRAY", HuhutongActivity.this).split("\\|")[0];
						String mobile = PrefrenceUtils.getStringUser("MOBILE", HuhutongActivity.this);
						Intent in = new Intent(HuhutongActivity.this, VideoConverseActivity.class);
						in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

						in.putExtra("userName", userName);
						in.putExtra("userId", mobileString);
						in.putExtra("call_phone", mobile);
						in.putExtra("HOUSINGINFO", HOUSINGINFO);

						PrefrenceUtils.saveUser("CALL_TYPE_HUHU", "2", HuhutongActivity.this);

						startActivity(in);

					} else {
						ToastUtil.showMessage(getApplicationContext(), findUtil.getMsg());
					}
				}
				break;

			}
		}
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A missing returnMsg reads as -1. Only 200 is silent, and every other code shows the
			// "user not online" message.
			int errCode = intent.getIntExtra("returnMsg", -1);
			switch (action) {
			case "huhutong":
				switch (errCode) {
				case 200:
					break;
				case 404:
					ToastUtil.showMessage(context, "用户不在线");
					break;
				default:
					ToastUtil.showMessage(context, "用户不在线");
					break;
				}

				break;

			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}
}
