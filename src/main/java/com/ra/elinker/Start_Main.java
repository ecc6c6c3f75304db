/*
 * Hosts the app's four-tab main screen and starts its background work. onCreate binds the tab
 * views, creates one instance of each tab fragment, and sends server requests through one
 * C2BHttpRequest. Every reply returns to OnResponse and is told apart by the ref number given at
 * the call: 1 is the version check, 2 the Bluetooth door list, 3 the coupon and 4 a remote door
 * opening. A door list reply starts automatic Bluetooth opening, where scan callbacks drive
 * openDoor through the shared doorNum and firstOpenCount counters. The index field records the
 * visible tab so onResume can refresh it, and EventBus subscribers let other screens switch tabs,
 * open a door remotely or install a downloaded update.
 */
package com.ra.elinker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.intelligoo.sdk.AutoOpenService;
import com.intelligoo.sdk.LibDevModel;
import com.intelligoo.sdk.LibInterface;
import com.intelligoo.sdk.ScanCallBackSort;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ra.app.App;
import com.ra.common.Configs;
import com.ra.common.GenerateTestUserSig;
import com.ra.elinker.adapter.BlueToothAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.base.RequestUtil;
import com.ra.elinker.base.db.dao.MsgDao;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.fragment.MySmartHomePager;
import com.ra.elinker.popuwindow.Main_AdPopuWindow;
import com.ra.elinker.popuwindow.Main_UnLockPopuWindow;
import com.ra.elinker.service.MainService;
import com.ra.elinker.view.CouponDialog;
import com.ra.elinker.vo.ApkUpdataVo;
import com.ra.elinker.vo.BlueToothDeviceBean;
import com.ra.elinker.vo.EventVo;
import com.ra.elinker.vo.NewAppUpdateBen;
import com.ra.elinker.vo.UserCouPonBen;
import com.ra.thirdpush.ThirdPushTokenMgr;
import com.ra.util.CommUtil;
import com.ra.util.DataPaser;
import com.ra.util.DowLoadUtil;
import com.ra.util.MainBoardType;
import com.ra.util.PackgeUtil;
import com.ra.util.PrefrenceUtils;
import com.ra.util.Util;
import com.tencent.liteav.model.OpenDoor;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.yzx.service.ConnectionService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Start_Main extends BaseActivity implements View.OnClickListener,
		HttpListener {

	/**
	 * Fragments for the four tabs. currentFragment is the one on screen; initTab must set it
	 * before addOrShowFragment tries to hide it.
	 */
	private Fragment currentFragment, mainActivity, frag_shequ, smartHome, me_Activity;
	// 当前选中的Fragment
	private TextView start_main_text01,start_main_text02, start_main_text03, start_main_text04;
	/**
	 * Bottom bar tab containers. dealEvent(String) also passes linearLayout2 to onClick to reach
	 * the shop tab.
	 */
	private LinearLayout start_main_linearLayout1, start_main_linearLayout2,
			start_main_linearLayout3, start_main_linearLayout4;
	private ImageView start_main_image01, start_main_image02,
			start_main_image04, start_main_image05;

	/**
	 * Shared HTTP helper with this activity as its listener, so every GET or POST sent through it
	 * is answered in OnResponse with the ref number passed at the call.
	 */
	private C2BHttpRequest c2BHttpRequest = new C2BHttpRequest(this, this);

	/**
	 * Rebuilt each time an upgrade event reaches dealEvent(EventVo).
	 */
	AlertDialog.Builder builder;

	boolean isRegister = false;

	/**
	 * Same object as this; it is set in onCreate before any helper uses it.
	 */
	private Start_Main mContext;

	/**
	 * Door list from the latest ref 2 reply.
	 */
	private BlueToothDeviceBean deviceList;
	private BlueToothAdapter adapter;
	/**
	 * Holds the AutoOpenService intent. It is non-null only after a door list with devices
	 * arrives, which lets onDestroy decide whether to stop the service.
	 */
	private Intent autoService;
	/**
	 * Lowered once per qualifying scan hit. After the first opening, openDoor only fires again
	 * once this drops below 1, and then resets it to 3.
	 */
	private int doorNum = 3;//扫描次数
	/**
	 * Number of openDoor calls, used only in log lines.
	 */
	private int i=0;
	/**
	 * Stays 0 until one open attempt gets past the busy check, so the first qualifying scan opens
	 * the door without waiting for doorNum.
	 */
	private int firstOpenCount=0;

	private String imTag = "imtag";

	/**
	 * Action that mBroadcastReceiver listens for; the sender puts the downloaded file path in the
	 * "updateFile" extra.
	 */
	public static String DOWNLOADFILE = "DOWNLOADFILE";
	/**
	 * 权限请求码
	 */
	private static final int ACTION_REQUEST_PERMISSIONS=1;
	/**
	 * Requested together at startup. The connection services start only when all of them are
	 * granted.
	 */
	private static final String[] NEEDED_PERMISSIONS= {
			Manifest.permission.CAMERA,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.MODIFY_AUDIO_SETTINGS,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION};

	/**
	 * Order matters here. initView must run before goTomonitorFragment and any tab switch, because
	 * those use the views and fragment instances it creates. setShow(false) is applied before the
	 * first request goes out.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_main);
		// 加入EventBus的订阅者中
		EventBus.getDefault().register(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		mContext = this;
		initView();
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		int screenHeight = display.getHeight();
		int screenWidth = display.getWidth();
		// Screen size is stored in App statics for other screens to read.
		App.screenHeight = screenHeight;
		App.screenWidth = screenWidth;
		c2BHttpRequest.setShow(false);

		// Registers the download receiver and the push alias.
		registerBoradcastReceiver();
		initData();//获取蓝牙门禁设备
		register();

		MsgDao msgDao = new MsgDao(mContext);

		goTomonitorFragment();
		//app更新
		Timer timer = new Timer();
		// checkApkVersion runs on the Timer's own background thread, 200 ms after creation, not on
		// the UI thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				checkApkVersion();
			}
		},200);

		getUserCoupon();
		// Either asks for the permissions or, if all are already granted, starts the connection
		// services directly.
		requestPermiss();
		loginIM();

		requestIgnoreBatteryOptimizations();

	}
	/**
	 * Opens the system screen that asks the user to exempt this package from battery optimization.
	 * It runs on every onCreate, and any exception, such as no activity handling the action, is
	 * only printed.
	 */
	public void requestIgnoreBatteryOptimizations() {
		try{
			Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
			intent.setData(Uri.parse("package:"+getPackageName()));
			startActivity(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * Logs in to the TUIKit IM with the stored mobile number as the user ID and a signature
	 * generated on the device from it. The push token is handed to the IM only after a successful
	 * login.
	 */
	private void loginIM() {
		String phoneNumber = PrefrenceUtils.getStringUser("MOBILE", getApplicationContext());
		String sig = GenerateTestUserSig.genTestUserSig(phoneNumber);
		TUIKit.login(phoneNumber, sig, new IUIKitCallBack() {
			@Override
			public void onError(String module, int errCode, String errMsg) {
				Log.e(imTag, "imLogin errorCode = " + errCode + ", errorInfo = "
						+ errMsg);

			}

			@Override
			public void onSuccess(Object data) {
				Log.e(imTag, "onSuccess");
				ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
			}
		});
	}

	/**
	 * From API 26, a service started while the app may be in the background must go through
	 * startForegroundService, so ConnectionService takes that path there. MainService always uses
	 * startService.
	 */
	private void startConnectService() {
		if (Build.VERSION.SDK_INT >= 26) {
			startForegroundService(new Intent(this, ConnectionService.class));
		} else {
			startService(new Intent(this, ConnectionService.class));
		}
		startService(new Intent(this, MainService.class));
	}

	/**
	 * When permissions are missing, the services start later from onRequestPermissionsResult
	 * instead of here.
	 */
	private void requestPermiss() {
		if (!checkPermissions(NEEDED_PERMISSIONS)){
			ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
		} else {
			startConnectService();
		}
	}

	/**
	 * 检查是否拥有指定的所有权限
	 */
	private boolean checkPermissions(String[] permissions) {
		// A null or empty list counts as all granted.
		if(permissions == null || permissions.length == 0){
			return true;
		}

		boolean allGranted = true;
		for (String permission : permissions) {
			// Once allGranted is false the && short-circuits, so later permissions are not
			// checked. For example, a denied CAMERA leaves false for the rest of the loop.
			allGranted = allGranted && ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
		}

		return allGranted;
	}

	/**
	 * 权限请求回掉
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Other request codes are left to super.
		if(requestCode == ACTION_REQUEST_PERMISSIONS){
			boolean isAllGranted = true;
			// 判断是否所有的权限都已经授予了
			for (int grant : grantResults) {
				// If grantResults is empty, the loop never runs, isAllGranted stays true and the
				// services start.
				isAllGranted &= grant == PackageManager.PERMISSION_GRANTED;
			}
			if(isAllGranted){
				startConnectService();
			} else {
				Toast.makeText(this, "权限被拒绝！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Reads SHOW_DAY and ISSHOW_COUPON. If the stored day of year differs from today's, the flag
	 * is reset to false, and a false flag sends the ref 3 coupon request. For example, with no
	 * stored day the default -1 never equals a day of year (1 to 366), so the request is sent.
	 */
	private void getUserCoupon() {
		int day= (int) PrefrenceUtils.get(this,"SHOW_DAY",-1);
		Calendar c = Calendar.getInstance();
		int cDay = c.get(Calendar.DAY_OF_YEAR);
		if(day!=cDay){
			PrefrenceUtils.put(this,"ISSHOW_COUPON",false);
		}
		boolean IsShowed= (boolean) PrefrenceUtils.get(this,"ISSHOW_COUPON",false);
		Log.d("TAg",IsShowed+"----是");
		if(!IsShowed){
			String UNITID=PrefrenceUtils.getStringUser("UNITID",this);
			String USERID=PrefrenceUtils.getStringUser("userId",this);
			String timestamp= System.currentTimeMillis()+"";
			// The key is derived from USERID and the timestamp, and both are sent as FKEY and
			// TIMESTAMP so they can be checked together.
			String key=c2BHttpRequest.getKey(USERID,timestamp);
			String url= "http://api.example:8080/hxcloud/appstore/getUserCoupon?USERID="+USERID+"&FKEY="+key+"&TIMESTAMP="+timestamp+"&UNITID="+UNITID;
			c2BHttpRequest.getHttpResponse(url,3);
		}
	}

	/**
	 * Sends the app version check; FKEY and TIMESTAMP go out together, and the reply arrives in
	 * OnResponse as ref 1.
	 */
	private void checkApkVersion() {
		String timestamp=System.currentTimeMillis()+"";
		String packageType="3";
		String key=c2BHttpRequest.getKey(packageType,timestamp);
		String url= "http://api.example:8080/hxcloud/appUpgrade/findUpdateInfoToApp?package_type=1&"+"FKEY="+key+"&TIMESTAMP="+timestamp;
		c2BHttpRequest.getHttpResponse(url,1);
	}
	// 按主板类型检查apk更新
	private void updateApk() {
		// Posts the stored location IDs, the board type and the installed version code to the
		// update server, then downloads a package when the reply allows it.
		String timestamp=System.currentTimeMillis()+"";
		String cellid= PrefrenceUtils.getStringUser("CELLID",getApplicationContext());
		String mac= PrefrenceUtils.getStringUser("mac",getApplicationContext());
		String communityId=PrefrenceUtils.getStringUser("communityId",getApplicationContext());
		String blockid=PrefrenceUtils.getStringUser("BLOCKID",getApplicationContext());

		// Board type code sent to the server: XZY 1, ZY 2, ZXZL 3, APP 4, and 0 when
		// Configs.BOARDTYPE matches none of them.
		int BOARDTYPE=0;
		if(Configs.BOARDTYPE== MainBoardType.XZY){
			BOARDTYPE=1;
		}else if(Configs.BOARDTYPE== MainBoardType.ZY){
			BOARDTYPE=2;
		}else if(Configs.BOARDTYPE== MainBoardType.ZXZL){
			BOARDTYPE=3;
		}else if(Configs.BOARDTYPE== MainBoardType.APP){
			BOARDTYPE=4;
		}
		int versionCode= CommUtil.getVersion(getApplicationContext());
		// The key covers all sent fields joined in this exact order, so changing the order or any
		// field changes the key. For example, cellid "12", mac "ab", communityId "3", blockid "4",
		// board 4 and version 20 join to "12ab34420".
		String packageType=cellid+mac+communityId+blockid+BOARDTYPE+versionCode;
		String key=c2BHttpRequest.getKey(packageType,timestamp);
		RequestParams params = new RequestParams();
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("cellid", cellid);
		params.addBodyParameter("mac", mac);
		params.addBodyParameter("communityId", communityId);
		params.addBodyParameter("blockid", blockid);
		params.addBodyParameter("mainblocktype", BOARDTYPE + "");
		params.addBodyParameter("versionCode", versionCode + "");
		params.addBodyParameter("key", key);

		RequestUtil.requestOnSession(HttpRequest.HttpMethod.POST,"http://update.example:8081/ofx/checkversion",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						try {
							String result = resultInfo.result;
							if (result != null) {
								Gson gson = new Gson();
								ApkUpdataVo updataVo = gson.fromJson(result, ApkUpdataVo.class); //将json转成object
								Log.d("MainSeviceTAg", "datajson = 2222 " + result);
								if (updataVo != null) {
									String code = updataVo.getCode();
									// "101" is the success code in these replies.
									if ("101".equals(code)) {
										ApkUpdataVo.DataBean data = updataVo.getData();
										if (data != null) {
											int OFXmainblocktype = data.getMainblocktype();
											// Only replies aimed at board type 4 (APP) are acted
											// on.
											if (OFXmainblocktype == 4) { // APP
												int type= data.getUpdateFlag();
												// updateFlag 2 downloads whatever the version. Any
												// other flag downloads only when the server version
												// is higher: 21 against an installed 20 downloads,
												// 20 against 20 does not.
												if(type==2){
													DowLoadUtil.updatedown(getApplicationContext(), data.getDownLoadUrl());
												}else {
													if (data.getVersion() > CommUtil.getVersion(getApplicationContext())) {
														DowLoadUtil.updatedown(getApplicationContext(), data.getDownLoadUrl());
													}
												}
											}
										}
									}
								}
							}
						} catch (Exception e) {
							// Any parse or download error is printed and dropped, so a bad reply
							// changes nothing.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Registered here in onCreate and unregistered in onDestroy. These must stay paired, because
	 * unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	private void registerBoradcastReceiver() {
		// 定义广播接收者针对下载的apk更新
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(DOWNLOADFILE);
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);

		registeraliyun();
	}
	/**
	 * Binds the stored userId as this device's alias with the cloud push service so pushes can
	 * target the user. Success is only logged and failure is ignored.
	 */
	private void registeraliyun(){
		PushServiceFactory.getCloudPushService().addAlias(PrefrenceUtils.getStringUser_("userId",this), new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				Log.e("onSuccess: ", PrefrenceUtils.getStringUser_("userId",Start_Main.this));
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
			}
		});
	}

	/**
	 * Copies the stored login mobile and password into App statics, then posts them with the
	 * nickname as JSON to the shop registration endpoint. The call is asynchronous, so onCreate
	 * continues without waiting, and its callbacks change no fields of this activity.
	 */
	public void register() {
		String user = PrefrenceUtils.getStringUser_("LOGIN_MOBILE",App.getContext());
		String psw = PrefrenceUtils.getStringUser_("LOGIN_PWD",App.getContext());
		String nickname = PrefrenceUtils.getStringUser_("USERNAME", App.getContext());

		App.userName=user;
		App.password=psw;
		// nickname and password pass through JSONObject.quote, which adds the surrounding quotes
		// and escapes characters such as quotes and backslashes.
		String data = "{\"phone\":"+user+",\"nickname\":"+JSONObject.quote(nickname)+",\"password\":"+JSONObject.quote(psw)+"}";
		final OkHttpClient client = new OkHttpClient();
		Log.e("register: ",user);
		MediaType JSON =  MediaType.parse("application/json; charset=utf-8");
		RequestBody body = RequestBody.create(JSON,data);
		final Request request = new Request.Builder()
				.url("http://shop.example/shop/O2O/RegisterVo?token=YOUR_TOKEN")
				.post(body)
				.addHeader("Content-Type","application/json;charset=utf-8")
				.build();
		okhttp3.Callback callback=new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					JSONObject jsonObject = new JSONObject(response.body().string());
					jsonObject.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// enqueue returns at once; onResponse later runs on an OkHttp worker thread, not the UI
		// thread.
		client.newCall(request).enqueue(callback);
	}

	/**
	 * Routes results by request code: 10 to MeFragment, 65541 to a new MySmartHomePager instance,
	 * 13 to MainActivity, and any other code to MyHome.AddDevices. That last branch includes code
	 * 0, which mBroadcastReceiver uses when it launches the installer.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode==10){
			/* 用户选择图片返回后执行 */
			((MeFragment) me_Activity).onMeActivityResult(requestCode,
					resultCode, intent);
		}else if(requestCode==65541){
			MySmartHomePager mySmartHomePager = new MySmartHomePager();
			/* 用户扫描二维码返回后执行 */
			mySmartHomePager.MySmartHomePagerResult(requestCode, resultCode,
					intent);
		}
		else if(requestCode==13){
			/* 用户选择图片返回后执行 */
			((MainActivity) mainActivity).onMainActivityResult(requestCode,
					resultCode, intent);
		}
		else {
			/*
			 * 其他
			 */
			((MyHome) smartHome).AddDevices(requestCode, resultCode, intent);
		}
	}

	/**
	 * Must run before initTab and any tab handler. It attaches onClick to each tappable view and
	 * creates the single instance of each tab fragment that later switches reuse.
	 */
	private void initView() {
		start_main_image01 = (ImageView) findViewById(R.id.start_main_image01);
		start_main_image01.setOnClickListener(this);
		start_main_image02 = (ImageView) findViewById(R.id.start_main_image02);
		start_main_image02.setOnClickListener(this);
		start_main_image04 = (ImageView) findViewById(R.id.start_main_image04);
		start_main_image04.setOnClickListener(this);
		start_main_image05 = (ImageView) findViewById(R.id.start_main_image05);
		start_main_image05.setOnClickListener(this);
		//开锁
		LinearLayout lin_lock = (LinearLayout) findViewById(R.id.lin_lock);
		lin_lock.setOnClickListener(this);
		start_main_linearLayout1 = (LinearLayout) findViewById(R.id.start_main_linearLayout1);
		start_main_linearLayout1.setOnClickListener(this);
		start_main_linearLayout2 = (LinearLayout) findViewById(R.id.start_main_linearLayout2);
		start_main_linearLayout2.setOnClickListener(this);
		start_main_linearLayout3 = (LinearLayout) findViewById(R.id.start_main_linearLayout3);
		start_main_linearLayout3.setOnClickListener(this);
		start_main_linearLayout4 = (LinearLayout) findViewById(R.id.start_main_linearLayout4);
		start_main_linearLayout4.setOnClickListener(this);
		//文字
		start_main_text01 = (TextView) findViewById(R.id.start_main_text01);
		start_main_text02 = (TextView) findViewById(R.id.start_main_text02);
		start_main_text03 = (TextView) findViewById(R.id.start_main_text03);
		start_main_text04 = (TextView) findViewById(R.id.start_main_text04);
		// 初始化Fragment页面
		mainActivity = new MainActivity();
		frag_shequ = new Business_Fragment();
		smartHome = new MyHome();
		me_Activity = new MeFragment();
		initTab();
	}

	/**
	 * 主页面加载
	 */
	private void initTab() {
		// Guards a null fragment; after initView the instance already exists.
		if (mainActivity == null) {
			mainActivity = new MainActivity();
		}
		// currentFragment is set only when the fragment is added here, so it stays unset if
		// mainActivity was already added.
		if (!mainActivity.isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment, mainActivity).commit();
			currentFragment = mainActivity;
		}
	}

	/**
	 * 底部按钮点击监听
	 */
	private void clickLayout(Fragment fragment) {
		// Each switch starts a new transaction, which addOrShowFragment commits.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		addOrShowFragment(transaction, fragment);
	}

	/**
	 * 隐藏当前fragment，添加或显示目标fragment
	 */
	private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
		// Tapping the tab already shown does nothing, and the transaction begun in clickLayout is
		// dropped without a commit.
		if (currentFragment == fragment) {
			return;
		}
		// A fragment is added on first use and only hidden or shown afterwards, so each tab keeps
		// its views and state between switches. commitAllowingStateLoss lets the switch go through
		// even after the activity state is saved, but such a change is not restored.
		if (!fragment.isAdded()) {
			// 隐藏当前的fragment，add下一个到Activity中,第一次设置下一个fragment
			transaction.hide(currentFragment)
					.add(R.id.fragment, fragment)
					.commitAllowingStateLoss();
		} else {  // 非第一次设置下一个fragment
			transaction.hide(currentFragment).show(fragment)
					.commitAllowingStateLoss();
		}
		currentFragment = fragment;
	}

	/**
	 * Opens the system package installer on the file whose path arrives in the "updateFile" extra.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@SuppressLint("NewApi")
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(DOWNLOADFILE)) {
				String updateFile = intent.getStringExtra("updateFile");
				Intent it = new Intent();
				it.setAction(Intent.ACTION_VIEW);
				it.addCategory(Intent.CATEGORY_DEFAULT);
				Uri uri = Uri.fromFile(new File(updateFile));
				it.setDataAndType(uri,
						"application/vnd.android.package-archive");
				// Launched with request code 0, so its result reaches the final else branch of
				// onActivityResult.
				Start_Main.this.startActivityForResult(it, 0);
			}
		}
	};

	/**
	 * Undoes onCreate's registrations. autoService is stopped only if a door list started it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (autoService != null) {
			getApplication().stopService(autoService);
		}
		// 注销广播接收者
		unregisterReceiver(mBroadcastReceiver);
		// 退出EventBus的订阅者中
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Visible tab: 1 home, 2 shop, 3 smart home, 4 me. It is set by onClick, sellActivity and
	 * goTomonitorFragment, and read by onResume.
	 */
	private int index=1;
	@Override
	protected void onResume() {
		super.onResume();

		// Refreshes the visible tab when the screen returns; tab 2 has no refresh.
		if(index==1){
			if((MainActivity)mainActivity!=null){
				((MainActivity)mainActivity).refresh();
			}
		}
		if(index==3){
			if((MyHome)smartHome!=null){
				((MyHome)smartHome).refresh();
			}
		}
		if(index==4){
			if((MeFragment)me_Activity!=null){
				((MeFragment)me_Activity).refresh();
			}
		}
	}

	/**
	 * Runs the same login and house checks and the same switch to frag_shequ as the shop tab in
	 * onClick, but sets the shop_click and mine_defualt icons.
	 */
	public void sellActivity(){

		String state = PrefrenceUtils.getStringUser("state", Start_Main.this);
		//登陆没
		if (state.equals("0")) {
			ToastUtil.showMessage(Start_Main.this, "请先登录");
			Intent login = new Intent(mContext, Login_Activity.class);
			mContext.startActivity(login);
			return;
		}
		if (state.equals("1")) {
			ToastUtil.showMessage(Start_Main.this, "请先验证房屋");
			Intent housingList = new Intent(mContext, HousingList.class);
			mContext.startActivity(housingList);
			return;
		}
		//图片
		start_main_image01.setImageResource(R.drawable.home_default);
		start_main_image02.setImageResource(R.drawable.shop_click);
		start_main_image04.setImageResource(R.drawable.home_jiaju_default);
		start_main_image05.setImageResource(R.drawable.mine_defualt);
		//字体
		start_main_text01.setTextColor(getColor(R.color.home_btn_default_color));
		start_main_text02.setTextColor(getColor(R.color.home_btn_select_color));
		start_main_text03.setTextColor(getColor(R.color.home_btn_default_color));
		start_main_text04.setTextColor(getColor(R.color.home_btn_default_color));
		//显示fragment
		clickLayout(frag_shequ);
		index=2;

	};
	@Override
	public void onClick(View v) {
		// The shop tab, the smart home tab and the unlock button first read the stored state. "0"
		// sends the user to login, "1" to the house list, and any other value continues. The home
		// and me tabs switch without a check.
		switch (v.getId()) {
			case R.id.start_main_image02:
			case R.id.start_main_linearLayout2: //社区，判断有没有登陆，有没有验证房屋
				String state = PrefrenceUtils.getStringUser("state", Start_Main.this);
				//登陆没
				if (state.equals("0")) {
					ToastUtil.showMessage(Start_Main.this, "请先登录");
					Intent login = new Intent(mContext, Login_Activity.class);
					mContext.startActivity(login);
					return;
				}
				if (state.equals("1")) {
					ToastUtil.showMessage(Start_Main.this, "请先验证房屋");
					Intent housingList = new Intent(mContext, HousingList.class);
					mContext.startActivity(housingList);
					return;
				}
				//图片
				start_main_image01.setImageResource(R.drawable.home_default);
				start_main_image02.setImageResource(R.drawable.home_shequ_click);
				start_main_image04.setImageResource(R.drawable.home_jiaju_default);
				start_main_image05.setImageResource(R.drawable.home_me_default);
				//字体
				start_main_text01.setTextColor(getColor(R.color.home_btn_default_color));
				start_main_text02.setTextColor(getColor(R.color.home_btn_select_color));
				start_main_text03.setTextColor(getColor(R.color.home_btn_default_color));
				start_main_text04.setTextColor(getColor(R.color.home_btn_default_color));
				//显示fragment
				clickLayout(frag_shequ);
				index=2;
				break;

			case R.id.start_main_linearLayout1:
			case R.id.start_main_image01:
				//图片
				start_main_image01.setImageResource(R.drawable.home_clicked);
				start_main_image02.setImageResource(R.drawable.home_shequ_default);
				start_main_image04.setImageResource(R.drawable.home_jiaju_default);
				start_main_image05.setImageResource(R.drawable.home_me_default);
				//字体
				start_main_text01.setTextColor(getColor(R.color.home_btn_select_color));
				start_main_text02.setTextColor(getColor(R.color.home_btn_default_color));
				start_main_text03.setTextColor(getColor(R.color.home_btn_default_color));
				start_main_text04.setTextColor(getColor(R.color.home_btn_default_color));
				//显示fragment
				clickLayout(mainActivity);
				((MainActivity)mainActivity).refresh();
				// The home and me tabs refresh right after switching, as well as in onResume.
				index=1;
				break;
			case R.id.start_main_linearLayout3:
			case R.id.start_main_image04: //捷居

				String state3 = PrefrenceUtils.getStringUser("state", Start_Main.this);
				//登陆没
				if (state3.equals("0")) {
					ToastUtil.showMessage(Start_Main.this, "请先登录");
					Intent login = new Intent(mContext, Login_Activity.class);
					mContext.startActivity(login);
					return;
				}
				if (state3.equals("1")) {
					ToastUtil.showMessage(Start_Main.this, "请先验证房屋");
					Intent housingList = new Intent(mContext, HousingList.class);
					mContext.startActivity(housingList);
					return;
				}
				//图片
				start_main_image01.setImageResource(R.drawable.home_default);
				start_main_image02.setImageResource(R.drawable.home_shequ_default);
				start_main_image04.setImageResource(R.drawable.home_jiaju_click);
				start_main_image05.setImageResource(R.drawable.home_me_default);
				//字体
				start_main_text01.setTextColor(getColor(R.color.home_btn_default_color));
				start_main_text02.setTextColor(getColor(R.color.home_btn_default_color));
				start_main_text03.setTextColor(getColor(R.color.home_btn_select_color));
				start_main_text04.setTextColor(getColor(R.color.home_btn_default_color));
				//显示fragment
				clickLayout(smartHome);
				index=3;
				break;
			case R.id.start_main_linearLayout4:
			case R.id.start_main_image05: //我的
				//图片
				start_main_image01.setImageResource(R.drawable.home_default);
				start_main_image02.setImageResource(R.drawable.home_shequ_default);
				start_main_image04.setImageResource(R.drawable.home_jiaju_default);
				start_main_image05.setImageResource(R.drawable.home_me_click);
				//字体
				start_main_text01.setTextColor(getColor(R.color.home_btn_default_color));
				start_main_text02.setTextColor(getColor(R.color.home_btn_default_color));
				start_main_text03.setTextColor(getColor(R.color.home_btn_default_color));
				start_main_text04.setTextColor(getColor(R.color.home_btn_select_color));
				//显示fragment
				clickLayout(me_Activity);
				((MeFragment)me_Activity).refresh();
				index=4;
				break;
			case R.id.lin_lock: //开门
				String userState = PrefrenceUtils.getStringUser("state", Start_Main.this);
				//登陆没
				if (userState.equals("0")) {
					ToastUtil.showMessage(Start_Main.this, "请先登录");
					Intent login = new Intent(Start_Main.this, Login_Activity.class);
					startActivity(login);
					return;
				}
				if (userState.equals("1")) {
					ToastUtil.showMessage(Start_Main.this, "请先验证房屋");
					Intent housingList = new Intent(Start_Main.this, HousingList.class);
					startActivity(housingList);
					return;
				}
				WindowManager wm = this.getWindowManager();
				Display display = wm.getDefaultDisplay();
				int screenHeight = display.getHeight();
				// Integer division rounds the height down to a multiple of 5 before multiplying
				// back, so 1922 / 5 * 5 = 1920. adheight is always 0.
				int PopuHeight = screenHeight / 5 * 5;//这里的5parent 为布局里那个relativeLayout内边距意思，为了全屏
				int adheight = screenHeight / 5 * 0;
				Main_AdPopuWindow main_AdPopuWindow = new Main_AdPopuWindow(mContext,
						(RelativeLayout) findViewById(R.id.start_main_pop), adheight);
				// Both popups share the start_main_pop container, and the unlock popup receives
				// the ad popup. The ad popup is then handed itself through setMain_AdPopu.
				Main_UnLockPopuWindow main_UnLockPopuWindow = new Main_UnLockPopuWindow(mContext,
						(RelativeLayout) findViewById(R.id.start_main_pop), PopuHeight, main_AdPopuWindow,0);
				main_AdPopuWindow.setMain_AdPopu(main_AdPopuWindow);
				break;

			default:
				break;
		}
	}

	/**
	 * Single callback for every c2BHttpRequest reply, dispatched by ref. Null data is ignored and
	 * an unknown ref does nothing.
	 */
	@Override
	public void OnResponse(String data, int ref) {
		if(data!=null){
			Log.d("TAg","reqId"+ref+" appupdata="+data);
			if(ref==1){
				Log.d("TAg","appupdata="+data);
				NewAppUpdateBen appupdata= DataPaser.json2Bean(data,NewAppUpdateBen.class);
				if(appupdata!=null){
					String code=appupdata.getCode();
					if("101".equals(code)){
						List<NewAppUpdateBen.DataBean> DataBeanList=appupdata.getData();
						if(DataBeanList!=null&&DataBeanList.size()!=0) {
							// Only the first entry of the list is used.
							NewAppUpdateBen.DataBean mapBean=DataBeanList.get(0);
							int VERSIONNUMBER=mapBean.getPackage_version_number();
							// Compares the server package version with the installed versionCode
							// from getVersion. 21 against 20 starts the download; 20 against 20
							// does not.
							if (VERSIONNUMBER > Start_Main.getVersion(getApplicationContext())) {
								String downurl=mapBean.getPackage_url();
								DowLoadUtil.updatedown(getBaseContext(), downurl);
							}
						}
					}
				}
			}else if(ref==2){
				deviceList = DataPaser.json2Bean(data, BlueToothDeviceBean.class);
				if (deviceList != null && "101".equals(deviceList.getCode())) {
					// Only a non-empty list starts the service, and autoService keeps the intent
					// so onDestroy can stop it.
					if (deviceList.getData().size() > 0) {
						// 启动开门服务
						autoService = new Intent(this, AutoOpenService.class);
						startService(autoService);
						adapter = new BlueToothAdapter(this, (ArrayList<BlueToothDeviceBean.BlueToothDevice>) deviceList.getData());
						initAutoOpenDoor(deviceList);

					}
				}
			}else if(ref==3){
				UserCouPonBen ben=DataPaser.json2Bean(data, UserCouPonBen.class);
				if(ben!=null){
					String code=ben.getCode();
					if("101".equals(code)){
						 UserCouPonBen.MapBean map=ben.getMap();
						 if(map!=null){
							 String couponHorizion=map.getCouponHorizion();
							 // Only couponHorizion "1" builds the coupon dialog from the image and
							 // link in the reply.
							 if("1".equals(couponHorizion)){
								CouponDialog couponDialog=new CouponDialog(this);
								couponDialog.setImgUrl(map.getCouponImg());
								couponDialog.setH5Url(map.getCouponUrl());
							 }
						 }
					}
				}
			}else if(ref==4){
				// ref 4 answers the remote open request from dealEvent(OpenDoor); any non-null
				// reply shows the success toast.
				Toast.makeText(this, "开门成功", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Returns the installed package's versionCode as a double, or 0 when the package manager
	 * cannot find this package.
	 */
	public static double getVersion(Context context) {

		try {

			PackageInfo pi = context.getPackageManager().getPackageInfo(

					context.getPackageName(), 0);

			return  pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();

		}

		return 0;

	}

	//按intent参数切换到智能家居并进入视频页
	private void goTomonitorFragment() {
		// When the activity is started with the boolean extra "success" set to true, selects the
		// smart home tab and tells MyHome to go to its video page. It relies on initView having
		// created the views and fragments.
		boolean comTo = getIntent().getBooleanExtra("success", false);
		if (comTo) {
			start_main_image01.setImageResource(R.drawable.home_page18);
			start_main_image02.setImageResource(R.drawable.home_page16);
			start_main_image04.setImageResource(R.drawable.start_main_04);
			start_main_image05.setImageResource(R.drawable.home_page15);
			start_main_text03.setTextColor(getResources().getColor(R.color.actionbar_bg));
			start_main_text02.setTextColor(getResources().getColor(R.color.gray));
			start_main_text01.setTextColor(getResources().getColor(R.color.gray));
			start_main_text04.setTextColor(getResources().getColor(R.color.gray));
			clickLayout(smartHome);
			MyHome.goVideoPager();
			index=3;
		}
	}

	/**
	 * Requests the Bluetooth door list for the stored community. Nothing is sent when COMMUNITYID
	 * is empty, so automatic opening never starts. A missing BLOCKID or CELLID is sent as "0". The
	 * key covers COMMUNITYID and the time, and the reply arrives as ref 2.
	 */
	private void initData() {
		String COMMUNITYID = PrefrenceUtils.getStringUser_("COMMUNITYID",this);
		String BLOCKID = PrefrenceUtils.getStringUser("BLOCKID",this);
		String CELLID = PrefrenceUtils.getStringUser("CELLID",this);
		String time=System.currentTimeMillis()+"";
		String key=c2BHttpRequest.getKey(COMMUNITYID,time);

		RequestParams params = new RequestParams();
		if(!TextUtils.isEmpty(COMMUNITYID)){
			params.addBodyParameter("COMMUNITYID",COMMUNITYID);
			if(Util.isNotEmpty(BLOCKID)){
				params.addBodyParameter("BLOCKID",BLOCKID);
			}else {
				params.addBodyParameter("BLOCKID","0");
			}
			if(Util.isNotEmpty(CELLID)){
				params.addBodyParameter("CELLID",CELLID);
			}else {
				params.addBodyParameter("CELLID","0");
			}
			params.addBodyParameter("FKEY",key);
			params.addBodyParameter("TIMESTAMP",time);
			c2BHttpRequest.postHttpResponse("http://api.example:8080/hxcloud/appcity/getBlueTooth", params,2);
		}
	}

	/**
	 * Opens the given door through the SDK and reports its result code in a toast or the log.
	 */
	private void openDoor(LibDevModel devices) {
		i+=1;
		Log.e("1234","第"+i+"次进入蓝牙开门");
		LibInterface.ManagerCallback openCallback = new LibInterface.ManagerCallback() {
			@Override
			public void setResult(final int result, Bundle bundle) {
				// The toasts are posted to the UI thread because setResult is an SDK callback.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Per the toasts, 0 is success and 48 is a timeout; other codes are only
						// logged.
						if (result == 0){
							Toast.makeText(Start_Main.this, "蓝牙开门成功", Toast.LENGTH_SHORT).show();
							Log.e("1234","第"+i+"蓝牙开门成功");
						}else if(result == 48){
							Toast.makeText(getApplicationContext(),"开门超时",Toast.LENGTH_SHORT).show();
						}else {
							Log.e("error","开门失败----->错误码:"+result);
						}
					}
				});
			}
		};

		// Trace: doorNum starts at 3, and initAutoOpenDoor lowers it before each call. On the
		// first call doorNum is 2 and firstOpenCount is 0, so the door opens, doorNum resets to 3
		// and firstOpenCount becomes 1. Later calls see 2, 1 and then 0, and only the call that
		// sees 0 opens and resets. After the first opening, one in every three qualifying hits
		// opens the door.
		if(firstOpenCount==0) {
			int ret=LibDevModel.openDoor(this, devices, openCallback);
			// -107 is shown as busy. Returning here skips both resets, so firstOpenCount stays 0
			// and the next call takes this first-open path again.
			if (-107 == ret) {
				Toast.makeText(this, "正在开门中请稍后...", Toast.LENGTH_SHORT).show();
				return;
			} else if (ret != 0) {
				Log.e("error", "开门失败----->错误码:" + ret);
			}
			doorNum = 3;
			firstOpenCount += 1;
		}

		if(doorNum<1) {
			int ret=LibDevModel.openDoor(this, devices, openCallback);
			// Returning on -107 here skips the reset, so doorNum keeps falling below 1 and every
			// following hit tries again.
			if (-107 == ret) {
				Toast.makeText(this, "正在开门中请稍后...", Toast.LENGTH_SHORT).show();
				return;
			} else if (ret != 0) {
				Log.e("error", "开门失败----->错误码:" + ret);
			}
			doorNum = 3;
		}
	}

	/**
	 * Starts background scanning. Each callback matches found serial numbers against the server
	 * list and calls openDoor for each match that is close enough.
	 */
	private void initAutoOpenDoor(BlueToothDeviceBean list) {

		//开门服务回调
		ScanCallBackSort scancallBack = new ScanCallBackSort() {
			@Override
			public void onScanResultAtOnce(String SN, int RSSI) {
				// 检测到蓝牙设备后立即执行回调，不排序实时回调
			}

			@Override
			public void onScanResult(ArrayList<Map<String, Integer>> foundDev) {
				// list is the door list passed in from the ref 2 reply.
				if(list.getData().size()==0) return;
				if (foundDev == null || foundDev.size() == 0) {
					// 还没有扫描到设备或者没结果，manager会不断回调该方法，这里可以忽略此次回调
					return;
				}
				// 数据处理，manager已按照RSSI把离手机位置最近的设备序列号按照顺序放入SN中
				Map<String, BlueToothDeviceBean.BlueToothDevice> devHashMap = new HashMap<>();
				// Rebuilt on every callback, mapping serial number to server device; if serials
				// repeat, the last entry wins.
				for ( BlueToothDeviceBean.BlueToothDevice devDom : list.getData()) {
					devHashMap.put(devDom.getDevSn(),devDom);
				}
				// RSSI is in dBm, so higher means closer: -70 passes this bound and -80 does not.
				int RSSI_bound = -75;
				//遍历
				for (Map<String, Integer> devSnRssiDict : foundDev) {
					for (String devSn: devSnRssiDict.keySet() ) {
						if (devHashMap.containsKey(devSn)) {
							if (devSnRssiDict.get(devSn) >= RSSI_bound) {
								//开门
								BlueToothDeviceBean.BlueToothDevice devDom = devHashMap.get(devSn);
								LibDevModel libDev = BlueToothAdapter.getLibDev(devDom);
								// Every qualifying match counts, so several doors in range during
								// one callback each lower doorNum and each call openDoor.
								doorNum -= 1;
								openDoor(libDev);
							}
						}

					}
				}
			}
		};
		AutoOpenService.startBackgroudMode(this,scancallBack);
	}

	/* 接收从首页跳转到商圈的事件 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void dealEvent(String event) {
		// "COUPON2SHANGQUAN" goes through onClick with the shop tab container, so the same login
		// and house checks run. The MAIN thread mode is needed because the switch touches views.
		if(event != null) {
			if("COUPON2SHANGQUAN".equals(event)) {
				onClick(start_main_linearLayout2);
			}
		}
	}

	/* 接收远程开门事件 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void dealEvent(OpenDoor event) {
		// Asks the server to open the lock named by the event's MAC. The key covers the MAC and
		// the timestamp, and the reply shows the success toast as ref 4.
		Log.e("dealEvent: ", "1111111");
		String COMMUNITYID=PrefrenceUtils.getStringUser("COMMUNITYID",mContext);
		String USERID=PrefrenceUtils.getStringUser("userId",mContext);
		String UNITID=PrefrenceUtils.getStringUser("UNITID",mContext);
		String timestamp=System.currentTimeMillis()+"";
		String mac = event.getMac();
		String key=c2BHttpRequest.getKey(mac,timestamp);
		String url = "http://api.example:8080/hxcloud/appcity/openDoorByAliyun.do?"
				+ "UNITID="+UNITID+"&BLOCKID="+PrefrenceUtils.getStringUser("BLOCKID",mContext)+"&COMMUNITYID="+COMMUNITYID
				+"&CELLID="+PrefrenceUtils.getStringUser_("CELLID",mContext)
				+"&USERID="+USERID+"&LOCKMAC="+ mac
				+"&FKEY="+key+"&TIMESTAMP="+timestamp;
		Log.e("dealEvent: ",url);

		c2BHttpRequest.getHttpResponse(url,4);

	}

	/* 接收升级安装apk事件 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void dealEvent(EventVo eventVo){
		// Only the key "event_updataapp" is handled. Its info is taken as the downloaded file
		// name, and only the confirm button installs it; cancel just closes the dialog.
		if(eventVo!=null){
			//升级
			String event_updataapp="event_updataapp";
			if(event_updataapp.equals(eventVo.getKey())){
				builder = new AlertDialog.Builder(this);
				builder.setTitle("升级提醒");
				builder.setMessage("新的安装包已经下载完成，是否更新？");
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final String fileName = (String) eventVo.getInfo();
						PackgeUtil.install_apk(mContext, fileName);
					}
				});
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.show();
			}
		}
	}
}
