/*
 * Holds the SDK's process-wide state in static fields and ties the native device session, the LAN
 * scanner and network monitoring together. initialize stores the application context, sets up the
 * domain and native session, tags the session with the app's package and version, registers a
 * connectivity receiver and starts LAN scanning under a Wi-Fi multicast lock; exit undoes those
 * steps. While initialized, the receiver starts or stops LocalDevScaner as the active network
 * switches between Wi-Fi and other or no network, and re-runs Session.initDomain whenever a
 * network becomes available.
 */
package com.velravik.video.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.scaner.LocalDevScaner;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.DanaLog;

public class Velravik {
	private static Handler mainHandler;
	private static Context context;
	private static ApiType apiType;
	private static String manufactureCode;
	private static WifiManager.MulticastLock multicastLock;
	private static boolean reportLog = false;
	private static NetworkStateReceiver networkStateReceiver;
	private static NetworkInfo.State wifiState;
	private static NetworkInfo.State mobileState;
	private static NetworkInfo.State ethernetState;



	/**
	 * Velravik 初始化
	 *
	 * @param context
	 * @param manufactureCode 厂商码
	 */
	public static void initialize(Context context, String manufactureCode) {
		initialize(context, ApiType.VIDEO, manufactureCode);
	}

	/**
	 * Velravik 初始化
	 *
	 * @param context
	 * @param apiType
	 * @param manufactureCode 厂商码
	 */
	public static void initialize(Context context, ApiType apiType, String manufactureCode) {
		DanaLog.d("initialize");
		if (context == null || apiType == null)
			throw new IllegalArgumentException("Velravik initialize context or apiType is null");
		// Calling again with the same apiType does nothing. Since exit resets apiType to null,
		// initialize can run again after exit, and a different apiType runs the whole setup again.
		if (Velravik.apiType == apiType)
			return;
		// The no-argument Handler binds to the calling thread's Looper, so initialize must be
		// called from a thread that has one.
		mainHandler = new Handler();
		// The context is stored before the later steps because registReceiver,
		// NetworkStateReceiver and LocalDevScaner.startScan all read it through getContext().
		Velravik.context = context.getApplicationContext();
		Velravik.apiType = apiType;
		Velravik.manufactureCode = manufactureCode;
		Session.initDomain();
		DanaDevSession.init();
		PackageManager pm = context.getApplicationContext().getPackageManager();
		String packageName = "";
		String versionName = "";
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			packageName = pi.packageName;
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// If the package lookup fails, both parts stay empty and the identifier is just "_v". For
		// package a.b at version 2.1 it is "a.b_v2.1".
		DanaDevSession.setIdentifier(packageName + "_v" + versionName);
		registReceiver();
		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		multicastLock = manager.createMulticastLock("com.velravik.video.sdk.MULTICAST_LOCK");
		// Android Wi-Fi filters incoming multicast packets unless a multicast lock is held, so the
		// lock is taken before the LAN scan starts.
		multicastLock.acquire();
		LocalDevScaner.getInstance().startScan();
	}

 public	static Context getContext() {
		return context;
	}

	public static Session getSession() {
		return Session.getSession();
	}

	public static ApiType getApiType() {
		return apiType;
	}

	public static String getManufactureCode() {
		return manufactureCode;
	}

	public static void setReportLog(boolean report) {
		Velravik.reportLog = report;
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	public static boolean isReportLog() {
		return reportLog;
	}

	public static void exit() {
		DanaLog.d("exit");
		// The receiver is removed first so that a late connectivity broadcast cannot start the
		// scanner again after stopScan. multicastLock is dereferenced without a check, so exit
		// must follow a successful initialize.
		unRegistReceiver();
		LocalDevScaner.getInstance().stopScan();
		DanaDevSession.uninit();
		multicastLock.release();
		multicastLock = null;
		apiType = null;
		context = null;
		System.gc();
	}

	/**
	 * 断开设备不安全的连接
	 */
	public static void attemptDisConnectUnsafeConnections() {
		DanaDevSession.disConnectNotBestConnections();
	}

	private static void registReceiver() {
		networkStateReceiver = new NetworkStateReceiver();
		ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Seeds isNetAvailable from the active network at registration time; a null active network
		// counts as unavailable.
		networkStateReceiver.isNetAvailable = manager.getActiveNetworkInfo() == null ? false
				: manager.getActiveNetworkInfo().isAvailable();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		context.registerReceiver(networkStateReceiver, filter);
	}

	private static void unRegistReceiver() {
		if (networkStateReceiver != null) {
			context.unregisterReceiver(networkStateReceiver);
		}
		networkStateReceiver = null;
		wifiState = null;
		mobileState = null;
		ethernetState = null;
	}

	private static class NetworkStateReceiver extends BroadcastReceiver {

		private ConnectivityManager manager;
		public boolean isNetAvailable = false;

		public NetworkStateReceiver() {
			this.manager = (ConnectivityManager) Velravik.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only CONNECTIVITY_ACTION is handled; the Wi-Fi state-change action that the filter
			// also admits reaches onReceive but does nothing.
			if(TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)){
				NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
				if (mNetworkInfo != null) {
	                if (mNetworkInfo.isAvailable()) {
	                	if(mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
	                		// Each switch to Wi-Fi resets the scanner to a 60 s interval, a 10 s
	                		// first delay and a 2000 ms search time. If the scanner is already
	                		// running, startScan leaves the existing schedule as it is.
	                		LocalDevScaner.getInstance().setInterval(60000);
	            			LocalDevScaner.getInstance().setDelay(10000);
	            			LocalDevScaner.getInstance().setSearchTime(2000);
	                		LocalDevScaner.getInstance().startScan();
	                		DanaLog.d("Velravik","WIFI网络可用");
	                	}else{
	                		DanaLog.d("Velravik","非WIFI网络可用");
	                		// Leaving Wi-Fi stops scanning and clears the cache, so containsDevice
	                		// reports false for every id until a later Wi-Fi scan refills it.
	                		LocalDevScaner.getInstance().stopScan();
	                		LocalDevScaner.getInstance().clearCache();
	                	}
	                	DanaLog.d("Velravik","网络可用");
	        			Session.initDomain();
	                }else{
	                	DanaLog.d("Velravik","网络不可用");
	                	LocalDevScaner.getInstance().stopScan();
	                	LocalDevScaner.getInstance().clearCache();
	                }
	            } else {
	            	DanaLog.d("Velravik","网络断开");
	            	LocalDevScaner.getInstance().stopScan();
	            	LocalDevScaner.getInstance().clearCache();
	            }
			}
		}

		private void onReceiveConnectivity() {
			NetworkInfo networkInfo = manager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo != null) {
				mobileState = networkInfo.getState();
			}
			networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (networkInfo != null) {
				wifiState = networkInfo.getState();
			}
			networkInfo = manager
					.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
			if (networkInfo != null) {
				ethernetState = networkInfo.getState();
			}
		}

		private void onReceiveWifi(Intent intent) {
			Parcelable parcelableExtra = intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (null != parcelableExtra) {
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				wifiState = networkInfo.getState();
			}
		}

	}
}
