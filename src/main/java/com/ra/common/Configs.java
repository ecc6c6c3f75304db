package com.ra.common;

import android.os.Environment;

import com.ra.util.MainBoardType;

import java.io.File;

public class Configs {

	/**
	 * Endpoint checked for a newer app version.
	 */
	/**
	 * The shop server's address (a fixed IP); the system property "elinker.shop.host" overrides it.
	 */
	public static final String SHOP_HOST = System.getProperty("elinker.shop.host", "203.0.113.10");
	/**
	 * The shop messages server's address (a fixed IP); the system property "elinker.shop.host2" overrides it.
	 */
	public static final String SHOP_HOST2 = System.getProperty("elinker.shop.host2", "203.0.113.20");
	/**
	 * The local life-services server's address (a fixed IP); the system property "elinker.life.host" overrides it.
	 */
	public static final String LIFE_HOST = System.getProperty("elinker.life.host", "192.168.1.2");

	public static final String UPDATA_APK_URL = "http://update.example:8081/ofx/checkversion";


	public static final String EVENT_UPDATAAPP = "event_updataapp";
	/**
	 * 广告图
	 */
	public static String AD_IMG_URL = "";
	/**
	 * 广告图点击链接
	 */
	public static String AD_IMG_CLICK_URL = "";

	/** 本地apk存放路径 **/
	public static final String APK_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "FaceRegister" + File.separator + "apk";
	/** 主板类型 **/
	public static MainBoardType BOARDTYPE = MainBoardType.APP;
}
