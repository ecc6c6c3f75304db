/*
 * Sends Wi-Fi settings to a device through native provisioning routines and reports the outcome
 * through a callback. Both start overloads first pass the settings, an optional key and a timeout
 * to nativeSetWifiInfo. Only when that returns 0 do they choose one of two native start routines
 * based on the phone model; any nonzero code is returned unchanged. The listener is a single
 * static field, so a new start replaces the previous listener. stop clears it, and results
 * arriving through nativeOnReceiveResult after that are ignored.
 */
package com.velravik.video.jni;

import android.os.Build;

/**
 * 配网：ez模式、小配置模式、ftc模式
 */
public class DanaAirLink {
    private static OnAirLinkResultListener listener;
    /**
     * Lower-case device model names compared against Build.MODEL; a match selects nativeStartFtcV3
     * instead of nativeStart.
     */
    private static String[] ftc_v3_device_model = new String[]{
            "sm-g9250",
            "sm-g9280",
            "sm-g9208",
            "sm-g9287"
    };

    /**
     * 使用ez模式、小配置模式、ftc模式。
     *
     * @param netConfigInfo 标准的配置信息
     * @param timeoutSecond 该方法的超时时间
     * @param listener      结果回调
     * @return 返回 0表示需要回调AirLink的接收结果，非0表示空灵接口本身设置的一个错误码。
     */
    public static int start(NetConfigInfo netConfigInfo, long timeoutSecond, DanaAirLink.OnAirLinkResultListener listener) {
        DanaAirLink.listener = listener;
        // false and null mean this overload passes no key to native code.
        int result = nativeSetWifiInfo(netConfigInfo, false, null, timeoutSecond);
        // A nonzero code from setting the info skips both start routines and becomes the return
        // value.
        if (result == 0) {
            if (checkUseFtcV3AirLink()) {
                result = nativeStartFtcV3();
            } else {
                result = nativeStart();
            }
        }
        return result;
    }

    /**
     * 针对ftc设备，使用ftc_key与设备连接配网。
     *
     * @param netConfigInfo 标准的配置信息
     * @param timeoutSecond 该方法的超时时间
     * @param listener      结果回调
     * @param ftc_key       制作FTC模块时所用的Key
     * @return 返回 0表示需要回调AirLink的接收结果，非0表示空灵接口本身设置的一个错误码。
     */
    public static int start(NetConfigInfo netConfigInfo, String ftc_key, long timeoutSecond, DanaAirLink.OnAirLinkResultListener listener) {
        DanaAirLink.listener = listener;
        // true marks that ftc_key is handed to native code along with the settings.
        int result = nativeSetWifiInfo(netConfigInfo, true, ftc_key, timeoutSecond);
        if (result == 0) {
            if (checkUseFtcV3AirLink()) {
                result = nativeStartFtcV3();
            } else {
                result = nativeStart();
            }
        }
        return result;

    }

    /** 空灵V3版本ftc, 对部分机型做兼容，所列机型  使用ftc3.0模块 **/
    private static boolean checkUseFtcV3AirLink() {
        for (String model : ftc_v3_device_model) {
            // Case-insensitive whole-string match, so a model name that only contains a listed
            // entry does not count.
            if (model.toLowerCase().equals(Build.MODEL.toLowerCase())) return true;
        }
        return false;
    }

    public static int stop() {
        // Clearing the listener before the native stop means a result delivered during or after
        // stopping is not forwarded.
        DanaAirLink.listener = null;
        return nativeStop();
    }

    private static void nativeOnReceiveResult(int result) {
        // Copies the static field into a local so a concurrent stop that nulls it cannot slip in
        // between the check and the call.
        OnAirLinkResultListener listener = DanaAirLink.listener;
        if (listener != null) listener.onReceiveAirLinkResult(result);
    }

    private static native int nativeSetWifiInfo(NetConfigInfo netConfigInfo, boolean isSetKey, String key, long timeoutSecond);
    private static native int nativeStart();
    private static native int nativeStartFtcV3();
    private static native int nativeStop();

    static {
        // Loaded in the static initializer, so the native methods are bound before any start or
        // stop call.
        System.loadLibrary("VelravikAirLink");
    }

    public static interface OnAirLinkResultListener {
        void onReceiveAirLinkResult(int result);
    }

    public static class NetConfigInfo {
        private String ssid = "";
        private String pwd = "";
        private int enctype;

        /*
         * dhcp为true时通过DHCP获取IP，为false时使用下面的静态IP配置
         */
        private boolean dhcp;
        private String ip = "";
        private String netmask = "";
        private String gateway = "";
        private String dns1 = "";
        private String dns2 = "";

        /**
         * Selects DHCP; a null ssid or pwd becomes an empty string, so these fields never hold
         * null.
         */
        public NetConfigInfo(String ssid, String pwd, int enctype) {
            this.ssid = ssid;
            this.pwd = pwd;
            this.enctype = enctype;
            this.dhcp = true;
            if (this.ssid == null) this.ssid = "";
            if (this.pwd == null) this.pwd = "";
        }

        /**
         * 静态IP配置
         */
        public NetConfigInfo(String ssid, String pwd, int enctype, String ip,
                             String netmask, String gateway, String dns1, String dns2) {
            this.ssid = ssid;
            this.pwd = pwd;
            this.enctype = enctype;
            // dhcp false means the ip, netmask, gateway and dns values below are the addresses to
            // use; each null among them is replaced with an empty string.
            this.dhcp = false;
            this.ip = ip;
            this.netmask = netmask;
            this.gateway = gateway;
            this.dns1 = dns1;
            this.dns2 = dns2;
            if (this.ssid == null) this.ssid = "";
            if (this.pwd == null) this.pwd = "";
            if (this.ip == null) this.ip = "";
            if (this.netmask == null) this.netmask = "";
            if (this.gateway == null) this.gateway = "";
            if (this.dns1 == null) this.dns1 = "";
            if (this.dns2 == null) this.dns2 = "";
        }
    }

}
