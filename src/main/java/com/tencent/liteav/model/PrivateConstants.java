/*
 * Groups crash-reporting and push-service settings as static final constants, one block per push
 * provider; most blocks pair string credentials with a long id, while the GOOGLE_FCM block holds
 * only an id. The class has no state or methods, so other code reads the fields directly.
 */
package com.tencent.liteav.model;

/**
 * Every field is a compile-time constant of a primitive or String type, so javac copies the values
 * into the classes that read them, and changing one means recompiling those readers too.
 */
public class PrivateConstants {

    /**
     * 开发测试 bugly 这里填写您自己的App Id
     */
    public static final String BUGLY_APPID = "";

    /*==================================================* 小米 Push *==================================================*/
    public static final String XM_PUSH_APPID      = "YOUR_XM_PUSH_APPID";
    public static final String XM_PUSH_APPKEY     = "YOUR_XM_PUSH_APPKEY";
    public static final long   XM_PUSH_BUZID      = 18194L;


    /*==================================================* VIVO Push *==================================================*/
    public static final String VIVO_PUSH_APPID    = "YOUR_VIVO_PUSH_APPID";
    public static final String VIVO_PUSH_APPKEY   = "YOUR_VIVO_PUSH_APPKEY";
    public static final long   VIVO_PUSH_BUZID    = 18858L;

    /*==================================================* Google FCM Push *==================================================*/
    public static final long GOOGLE_FCM_PUSH_BUZID = 0;

    /*==================================================* 魅族 Push *==================================================*/
    public static final String MZ_PUSH_APPID      = "";
    public static final String MZ_PUSH_APPKEY     = "";
    public static final long   MZ_PUSH_BUZID      = 0L;

    /*==================================================* 华为 Push *==================================================*/
    public static final String HW_PUSH_APPID      = "" ;
    /**
     * The HW block defines an app id and an id but no app key, unlike the XM and VIVO blocks.
     */
    public static final long   HW_PUSH_BUZID      = 18520;

    /*==================================================* OPPO Push *==================================================*/
    public static final String OPPO_PUSH_APPID      = "YOUR_OPPO_PUSH_APPID" ; // OPPO PUSH的AppId
    public static final String OPPO_PUSH_APPKEY     = "YOUR_OPPO_PUSH_APPKEY" ; // OPPO PUSH的AppKey
    public static final String OPPO_PUSH_APPSECRET  = "YOUR_OPPO_PUSH_APPSECRET" ; // OPPO PUSH的APPSECRET
    public static final long OPPO_PUSH_BUZID        = 18706;  // 腾讯信鸽OPPO推送接入BuzId
}
