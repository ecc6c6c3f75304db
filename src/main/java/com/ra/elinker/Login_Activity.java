/*
 * Runs the login screen, where a phone and password login and a WeChat login both end in putlogin.
 * putlogin copies the server's user and home data into preferences and opens Start_Main. Responses
 * come to OnResponse by request id: 1 is the password login, 3 is the WeChat token exchange, which
 * sends 4 for the WeChat profile, which sends 5 for the server-side WeChat login. The WeChat code
 * comes in through a broadcast receiver that onCreate registers and onDestroy unregisters. The
 * fields UserName, Password and openId carry state between the clicks, the requests and putlogin.
 */
package com.ra.elinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.CommMeth;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.RsHousing;
import com.ra.elinker.vo.RsSUserVO;
import com.ra.elinker.vo.WxCodeVO;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.Util;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class Login_Activity extends BaseActivity implements View.OnClickListener,
		HttpListener {
	private TextView login_textView02;
	private TextView login_textView03;
	private TextView login_textView04;
	private EditText login_editText1;
	private EditText login_editText2;
	private String UserName = "";
	private String Password = "";
	private CheckBox ckRemberPwd;
	private Login_Activity mContext;
	/**
	 * Built with this activity as both context and listener, so each request sent through it comes
	 * back to OnResponse with the id passed to that call.
	 */
	C2BHttpRequest c2BHttpRequest = new C2BHttpRequest(this, this);
	/**
	 * Holds the latest raw response body, which OnResponse sets before putlogin parses it.
	 */
	private String onResponseResult = "";
	RsSUserVO rsSUserInfoResultVO;
	String pendingUserName = "";
	String pendingPassword = "";
	/**
	 * Set from the token reply (request 3), then used in the request-5 URL and passed to
	 * WXRegister_Activity when a WeChat login is refused.
	 */
	private String openId;
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("BROADCASTVAR_WINXINLGGIN")) {
				String stringExtra = intent.getStringExtra("code");
				// A null or empty code is ignored, and only a real code starts the token exchange.
				if (stringExtra != null && !stringExtra.equals("")) {
					getToken(stringExtra + "");
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		mContext = this;
		String userNmb = PrefrenceUtils.getStringUser_("ISLOGIN", Login_Activity.this);
		// A stored ISLOGIN of "true" opens Start_Main at once; there is no return after finish, so
		// views are still built and the receiver is still registered, which keeps the
		// unregisterReceiver in onDestroy balanced.
		if (userNmb.equals("true")) {
			// 如果是true 为自动登录
			Intent intent = new Intent(this, Start_Main.class);
			startActivity(intent);
			finish();
		}
		initView();
		// onResume auto-logs in only while ISFIRST reads TRUE, and writing FALSE here before the
		// first onResume skips that branch unless the value is changed again.
		PrefrenceUtils.saveUser("ISFIRST", "FALSE", Login_Activity.this);
		// 接收微信授权回调
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BROADCASTVAR_WINXINLGGIN");
		registerReceiver(receiver, intentFilter);
	}


	/**
	 * Shows a privacy notice that can't be dismissed with back. Agreeing stores AGREE=true so
	 * onResume stops showing it, and declining kills the process. The neutral button opens the
	 * policy page, and because AGREE stays unset the notice comes back in onResume on return.
	 */
	private void showDialog() {
		SpannableString spannableString = new SpannableString(
				"欢迎使用《邻里通》，使用过程中需要获取以下权限：\n-存储权限，读取头像\n-拍照权限-头像及人脸采集\n-联系人权限-用于语音呼叫\n-允许写入系统设置权限-用于语音呼叫\n-允许系统弹出对话框权限-语音呼叫时提醒功能\n-允许应用程序在手机锁屏后进程仍然运行权限-保障良好语音呼叫体验\n请您使用前仔细阅读《隐私政策》，在同意后继续使用。\n\n*您可在APP内登录界面查看《隐私政策》的详细条款。");

		AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.TUILiveDialogTheme);
		dialog.setCancelable(false);
		dialog.setTitle("隐私政策提示");
		dialog.setMessage(spannableString);
		dialog.setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				PrefrenceUtils.saveUser("AGREE", "true", Login_Activity.this);
				dialog.dismiss();
			}
		});

		dialog.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				android.os.Process.killProcess(android.os.Process.myPid());
				PrefrenceUtils.saveUser("AGREE", "false", Login_Activity.this);
			}
		});

		dialog.setNeutralButton("《隐私政策》详情", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(Login_Activity.this, PrivateAcitivty.class ));
			}
		});

		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Auto-login from the saved mobile and password. ISLOGIN is set to true as soon as the
		// request is sent, without waiting for the reply.
		if ("TRUE".equals(PrefrenceUtils.getStringUser_("ISFIRST", mContext))) {
			UserName = PrefrenceUtils.getStringUser_("LOGIN_MOBILE",
					mContext);
			Password = PrefrenceUtils.getStringUser_("LOGIN_PWD",
					mContext);
			login(UserName, Password);
			PrefrenceUtils.saveUser("ISLOGIN", "true", mContext);
		}
		String userNmb = PrefrenceUtils.getStringUser_("AGREE", this);
		if (!userNmb.equals("true")) {
			//进入后先拦截查看是否同意协议
			showDialog();
		}
	}

		/**
		 * Handles a login reply, where status 0 means password login (request 1) and 1 means
		 * WeChat login (request 5). Code 101 saves profile, home and token data and opens
		 * Start_Main. Any other code shows the server message for a password login, or opens
		 * WXRegister_Activity with openId for a WeChat login.
		 */
		private void putlogin(int status) {
		if (onResponseResult != null) {

			rsSUserInfoResultVO = DataPaser.json2Bean(onResponseResult,
					RsSUserVO.class);
			if (rsSUserInfoResultVO != null) {
				// 登录成功
				if (rsSUserInfoResultVO.getCode().equals("101")) {
					PrefrenceUtils.saveUser("SERVICEPHONE",
							rsSUserInfoResultVO.getMap().getSERVICEPHONE(),
							mContext);
					PrefrenceUtils.saveUser("PTNADDUP",
							rsSUserInfoResultVO.getMap().getPTNADDUP(),
							mContext);
					PrefrenceUtils
							.saveUser("ISLOGIN", "true", mContext);

					PrefrenceUtils.saveUser("REALNAME",
							rsSUserInfoResultVO.getMap().getREALNAME(),
							Login_Activity.this);
					PrefrenceUtils.saveUser("USERNAME",
							rsSUserInfoResultVO.getMap().getUSERNAME(),
							mContext);
					PrefrenceUtils.saveUser("SEX", rsSUserInfoResultVO
							.getMap().getSEX(), mContext);
					PrefrenceUtils.saveUser("BIRTHDATE",
							rsSUserInfoResultVO.getMap().getBIRTHDATE(),
							mContext);
					PrefrenceUtils.saveUser("EDUCATION",
							rsSUserInfoResultVO.getMap().getEDUCATION(),
							mContext);
					PrefrenceUtils
							.saveUser("JOB", rsSUserInfoResultVO.getMap()
									.getJOB(), mContext);
					PrefrenceUtils.saveUser("SIGNATURE",
							rsSUserInfoResultVO.getMap().getSIGNATURE(),
							mContext);
					// An empty data list stores state 1. Otherwise only the first home entry is
					// saved and state becomes 2.
					if (rsSUserInfoResultVO.getData().size() == 0) {
						PrefrenceUtils.saveUser("state", "1", mContext);
					} else {
						// 保存数据
						RsHousing.Housing infoVO = (RsHousing.Housing) rsSUserInfoResultVO.getData().get(0);
						// The address label joins community, block, cell and unit with a trailing
						// 室, and a null cell name adds nothing to it.
						PrefrenceUtils.saveUser("HOUSING",
								infoVO.getCOMMUNITYNAME() + "" + infoVO.getBLOCKNAME()
										+ (infoVO.getCEllNAME()==null? "": infoVO.getCEllNAME())

										+ infoVO.getUNITNO() + "室", mContext);


						// Adding "" turns each value into a string for saveUser, whatever its
						// type.
						PrefrenceUtils.saveUser("BLOCKNO",
								infoVO.getBLOCKNO() + "", mContext);
						PrefrenceUtils.saveUser("OPERID",
								infoVO.getOPERID() + "", mContext);
						PrefrenceUtils.saveUser("UNITAREA",
								infoVO.getUNITAREA() + "", mContext);
						PrefrenceUtils.saveUser("UNITID",
								infoVO.getUNITID() + "", mContext);
						PrefrenceUtils.saveUser("BLOCKID",
								infoVO.getBLOCKID() + "", mContext);
						PrefrenceUtils.saveUser("COMMUNITYID",
								infoVO.getCOMMUNITYID() + "", mContext);

						PrefrenceUtils.saveUser("CELLID",
								infoVO.getCELLID()+ "", mContext);
						PrefrenceUtils.saveUser("CELLNO",
								infoVO.getCELLNO()+ "", mContext);
						PrefrenceUtils.saveUser("CELLNAME",
								infoVO.getCEllNAME()+ "", mContext);
						PrefrenceUtils.saveUser("state", "2", mContext);

						//直联设备信息:小区ID,楼栋NO,单元NO,户号NO
						PrefrenceUtils.saveUser("CALLINFO",
								infoVO.getCOMMUNITYID()+ infoVO.getBLOCKNO() + infoVO.getCELLNO()+ infoVO.getUNITNO(), mContext);

						PrefrenceUtils.saveUser("RID",
								"" + infoVO.getRID(), getApplicationContext());
						// Sent only when a home is bound, after RID has been saved.
						sendBroadcast(new Intent("YZXLOGIIN"));

					}
					PrefrenceUtils
							.saveUser("LOGINTOKEN",
									"" + rsSUserInfoResultVO.getMap()
											.getLOGINTOKEN(), mContext);
					PrefrenceUtils.saveUser("OPENID",
							"" + rsSUserInfoResultVO.getMap().getOPENID(),
							mContext);
					// A password login keeps the typed UserName and the top-level rid. A WeChat
					// login has no typed name, so mobile and RID come from the returned map.
					if (status == 0) {
						PrefrenceUtils.saveUser("MOBILE", UserName, mContext);
						PrefrenceUtils.saveUser("userId",
								""+rsSUserInfoResultVO.getRid(), mContext);
					} else {
						PrefrenceUtils.saveUser("MOBILE", rsSUserInfoResultVO
								.getMap().getMOBILE(), mContext);
						PrefrenceUtils.saveUser("userId",
								""+rsSUserInfoResultVO.getMap().getRID(), mContext);
					}
					// 保存头像地址
					PrefrenceUtils.saveUser("photo",
							"" + rsSUserInfoResultVO.getMap().getHEADIMGURL(),
							mContext);
					Log.i("image", ""
							+ rsSUserInfoResultVO.getMap().getHEADIMGURL());
					//注册极光
					sendBroadcast(new Intent("JPush"));
					ToastUtil.showMessage(mContext,
							rsSUserInfoResultVO.getMsg());
					// Closes the loading dialog that onClick opens for WeChat login.
					Util.dismissLoadDialog();
					PrefrenceUtils.saveUser("LOGIN_MOBILE", UserName,
							mContext);
					// The password is kept only when the remember box is checked and is cleared
					// otherwise; initView reads these values to prefill the form.
					if (ckRemberPwd.isChecked()) {
						PrefrenceUtils.saveUser("LOGIN_PWD", Password,
								mContext);
					} else {
						PrefrenceUtils.saveUser("LOGIN_PWD", "",
								mContext);
					}
					Intent intent = new Intent(this,
							Start_Main.class);
					startActivity(intent);
					// Finishing keeps back from returning to the login form.
					finish();
				} else {
					// A refused password login stays on this screen. A refused WeChat login goes
					// to registration with the openid.
					if (status== 0) {
						ToastUtil.showMessage(mContext,
								rsSUserInfoResultVO.getMsg());
					} else {
						Intent intent = new Intent(this,
								WXRegister_Activity.class);
						intent.putExtra("OPENID", openId);
						startActivity(intent);
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, which runs even on the auto-login path.
		unregisterReceiver(receiver);
	}

	private void initView() {
		login_textView02 = (TextView) findViewById(R.id.login_textView02);
		login_textView02.setOnClickListener(this);
		login_textView03 = (TextView) findViewById(R.id.login_textView03);
		login_textView03.setOnClickListener(this);
		login_textView04 = (TextView) findViewById(R.id.login_textView04);
		findViewById(R.id.wxlogin).setOnClickListener(this);
		login_textView04.setOnClickListener(this);
		login_editText1 = (EditText) findViewById(R.id.login_editText1);
		login_editText2 = (EditText) findViewById(R.id.login_editText2);
		//隐私政策
		findViewById(R.id.pravite).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Login_Activity.this, PrivateAcitivty.class ));
			}
		});
		login_editText2.setFocusable(true);
		login_editText2.setFocusableInTouchMode(true);
		// Puts the focus on the password field, since the mobile field is usually prefilled.
		login_editText2.requestFocus();
		ckRemberPwd = (CheckBox) findViewById(R.id.ck_rember_pwd);
		findViewById(R.id.regis_back).setOnClickListener(this);
		login_editText1.setText(PrefrenceUtils.getStringUser_("LOGIN_MOBILE",
				this));
		String strPwd = PrefrenceUtils.getStringUser_("LOGIN_PWD", this);
		// A non-empty saved password means remember was checked last time, so the box is ticked
		// and the field filled. setSelection then puts the cursor after the last character.
		if (!"".equals(strPwd)) {
			ckRemberPwd.setChecked(true);
			login_editText2.setText(strPwd);
		}
		login_editText2.setSelection(login_editText2.getText().toString()
				.length());
	}

	@Override
	public void OnResponse(String result, int reqId) {
		Log.d("TAg", "Login onrespons: reqId=" + reqId);
		onResponseResult = result;
		// A null result is dropped for every request id.
		if (onResponseResult != null) {
			switch (reqId) {
			case 1:
				putlogin(0);
				break;
			case 2:
				break;
			case 3:
				// From the token reply, the access token and openid fetch the WeChat user profile
				// as request 4.
				WxCodeVO wxCodeVO = DataPaser.json2Bean(result, WxCodeVO.class);
				openId = wxCodeVO.getOpenid();
				String uri = "https://api.weixin.qq.com/sns/userinfo?access_token="
						+ wxCodeVO.getAccess_token()
						+ "&openid="
						+ openId;
				c2BHttpRequest.getHttpResponse(uri, 4);
				break;
			case 4:
				//用微信昵称和openid登录
			try {
				// The nickname is signed with the current time through getKey and sent with the
				// openid as request 5. A missing nickname throws JSONException, which is only
				// logged, so the flow stops there.
				JSONObject jsonObject = new JSONObject(result);
				String s = jsonObject.getString("nickname");
				String time = System.currentTimeMillis() + "";
				String key = c2BHttpRequest.getKey(s, time);
				c2BHttpRequest.getHttpResponse("http://api.estate-service.example:8080/hxcloud/appcity/wxlogin.do?OPENID=" + openId
								+ "&FKEY=" + key + "&TIMESTAMP=" + time + "&NICKNAME=" + s, 5);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
				// The server's answer to the WeChat login goes through putlogin with status 1.
				case 5:
					//登陆结果
					putlogin(1);
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regis_back:
			finish();
			break;
		case R.id.login_textView02:// 注册
			setClass(mContext, MyRegister_Activity.class);
			break;
		case R.id.login_textView03:// 找回密码
			PrefrenceUtils.put(this, "PASW_TITLE", "忘记密码");
			openActivity(ResetPwd_Activity.class);
			break;
		case R.id.login_textView04:// 登录

			UserName = login_editText1.getText().toString();
			Password = login_editText2.getText().toString();
			// An empty username or password shows a toast and returns before any request.
			// Otherwise login sends request 1.
			if (UserName.equals("")) {
				ToastUtil.showMessage1(this, "用户名不能为空！", 300);
				return;
			} else if (Password.equals("")) {
				ToastUtil.showMessage1(this, "密码不能为空！", 300);
				return;
			} else {
				login(UserName, Password);
			}
			break;
		case R.id.wxlogin:
			//第三方微信登录
			Util.showLoadDialog(this, "微信登录中");
			IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
			api.registerApp("YOUR_WECHAT_APP_ID");

			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			api.sendReq(req);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends nothing when checkNetworkState fails. FKEY comes from getKey over UserName and the
	 * current millisecond time, and the same time string goes out as TIMESTAMP, so the two always
	 * match. The reply arrives as request 1.
	 */
	public void login(String userName, String Pwd) {
		if (CommMeth.checkNetworkState(mContext)) {
			showProgressDialog(mContext, "请稍候,正在登录.....");
			RequestParams params = new RequestParams();
			String time = System.currentTimeMillis() + "";
			String key = c2BHttpRequest.getKey(UserName + "", time);
			params.addBodyParameter("FKEY", key);
			params.addBodyParameter("TIMESTAMP", time);
			params.addBodyParameter("MOBILE", userName);
			params.addBodyParameter("PASSWORD", Pwd);
			c2BHttpRequest.postHttpResponse(
					"http://api.estate-service.example:8080/hxcloud/appcity/login.do",
					params, 1);
		}
	}


	/**
	 * Trades the WeChat authorization code for an access token and openid, and the reply arrives
	 * as request 3.
	 */
	private void getToken(String code) {
		String uri = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=YOUR_WECHAT_LOGIN_APP_ID" +
				"&secret=YOUR_WECHAT_APP_SECRET" +
				"&code=" + code +
				"&grant_type=authorization_code";
		c2BHttpRequest.getHttpResponse(uri, 3);
	}
}
