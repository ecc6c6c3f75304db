/*
 * Answers network questions for the app from Android's connectivity and Wi-Fi services and from
 * java.net interfaces: which connection type is active, what this device's IPv4 address is, and
 * whether a gateway identified by uid is on the same LAN. judgeNet gives a detailed code (1 Wi-Fi,
 * 3 Ethernet, 2/4/5/6 mobile variants). getNetStateStr turns that code into a label, and
 * isSameLANByIp uses it to pick an address source. judgeNetConnect gives a coarse 0/1/2 code
 * behind isNetworkEnable and isWifi. isLocalLan first compares the current SSID with the one
 * cached for the gateway, then falls back to comparing IP prefixes with the cached gateway IP.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenlavex.homemate.ap.ApConstant;
import com.zenlavex.searchgateway.data.IpCache;
import com.zenlavex.searchgateway.data.WifiInfoCache;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetUtil {

    /**
     * 获取广播地址
     */
    public static String getBroadcastIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        // Without DHCP data from the Wi-Fi service no broadcast address is offered, so callers
        // must handle a null result.
        if (dhcp == null) {
            MyLogger.commLog().w("getBroadcastIp()-dhcp is null.");
            return null;
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return "255.255.255.255";
    }

    // 将127.0.0.1形式的IP地址转换成十进制整数，这里没有进行任何错误处理
    private static long getIpNum(String ipAddress) {
        String[] ip = ipAddress.split("\\.");
        long a = Integer.parseInt(ip[0]);
        long b = Integer.parseInt(ip[1]);
        long c = Integer.parseInt(ip[2]);
        long d = Integer.parseInt(ip[3]);

        long ipNum = a * 256 * 256 * 256 + b * 256 * 256 + c * 256 + d;
        return ipNum;
    }

    /**
     * Walks every interface and address in the order the platform enumerates them and returns the
     * first non-loopback address whose text has no colon, which isIpv4 treats as IPv4; any
     * interface can supply it, not only a wired one. Returns null when none qualifies or when
     * enumeration throws SocketException.
     */
    public static String getLocalIpAddressByEthernet() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress().toString();
                        // 按顺序优先获取ipv4的地址
                        if (isIpv4(ip)) {
                            return ip;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Turns a judgeNet code into a label: 1 Wi-Fi, 3 Ethernet, 2 and 4 to 7 mobile labels;
     * anything else, including judgeNet's 0 and -1, gives "NET ERROR".
     */
    public static String getNetStateStr(int net_type) {
        String net = null;
        switch (net_type) {
            case 1:
                net = "WIFI";
                break;
            case 2:
                net = "GPRS";
                break;
            case 3:
                net = "ETHERNET";
                break;
            case 4:
                net = "GPRS_2";
                break;
            case 5:
                net = "GPRS_3";
                break;
            case 6:
                net = "GPRS_4";
                break;
            case 7:
                net = "GPRS_5";
                break;
            default:
                net = "NET ERROR";
        }
        return net;
    }

    /**
     * Reads the Wi-Fi address when one is assigned; a missing WifiInfo or an address of 0 falls
     * back to the interface scan in getLocalIpAddressByEthernet.
     */
    public static String getPhoneIpv4(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo == null || wifiInfo.getIpAddress() == 0) {
            return getLocalIpAddressByEthernet();
        }

        int ipAddress = wifiInfo.getIpAddress();
        // WifiInfo packs the first octet into the lowest byte, so bytes are read from low to high:
        // 0x0101A8C0 becomes 192.168.1.1.
        String ip = String.format("%d.%d.%d.%d", (ipAddress & 0xff),
                (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff),
                (ipAddress >> 24 & 0xff));
        return ip;
    }

    /**
     * 判断IP地址的首字符是否为数字
     */
    private static boolean hasNumString(String ipAddress) {
        String firstStr = ipAddress.substring(0, 1);
        String source = new String("0123456789");
        return source.contains(firstStr);
    }

    /**
     * 检查当前ip是否在私网网段内
     */
    private static boolean isInner(long ipNum, long b, long c) {
        boolean isInner = false;
        // Both bounds are inclusive, so the first and last address of each range count as inside.
        if (ipNum >= b && ipNum <= c) {
            isInner = true;
        }
        return isInner;
    }

    public static boolean isInnerIP(String ipAddress) {

        boolean isInnerIp = false;

        // Only strings that start with a digit are parsed; any other string returns false without
        // being parsed.
        if (hasNumString(ipAddress)) {

            long ipNum = getIpNum(ipAddress);

            /**
             私有IP：A类  10.0.0.0-10.255.255.255
             B类  172.16.0.0-172.31.255.255
             C类  192.168.0.0-192.168.255.255
             另外127.0.0.1是环回地址
             **/
            long aBegin = getIpNum("10.0.0.0");
            long aEnd = getIpNum("10.255.255.255");

            long bBegin = getIpNum("172.16.0.0");
            long bEnd = getIpNum("172.31.255.255");

            long cBegin = getIpNum("192.168.0.0");
            long cEnd = getIpNum("192.168.255.255");

            isInnerIp = isInner(ipNum, aBegin, aEnd) || isInner(ipNum, bBegin, bEnd) || isInner(ipNum, cBegin, cEnd) || ipAddress.equals("127.0.0.1");
        }

        return isInnerIp;
    }

    /**
     * Classifies by the absence of a colon only, so any non-empty string without ':' passes; null
     * or empty input gives false.
     */
    public static boolean isIpv4(String ipv4) {
        if (!StringUtil.isEmpty(ipv4)) {
            return !ipv4.contains(":");
        }
        return false;
    }

    /**
     * 判断手机的wifi和网关设备是否在同一个局域网内
     */
    public static boolean isLocalLan(Context context, String uid) {
        // A null context or an empty uid leaves no gateway to look up, so the answer is false.
        if (context == null || StringUtil.isEmpty(uid)) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // With no usable active network, nothing can be on the local LAN.
        if (ni == null || !ni.isAvailable() || !ni.isConnected()) {
            return false;
        }
        int typeType = ni.getType();
        switch (typeType) {
            case ConnectivityManager.TYPE_WIFI:
                // 判断ssid是否相同，如果相同判定为在同一局域网。
                String lastSSID = WifiInfoCache.getGatewayWifiSSID(context, uid);
                String ssid = WifiUtil.getWifiSSID(context);
                MyLogger.commLog().d("isLocalLan()-lastSSID:" + lastSSID + ",curSSID:" + ssid);
                // A readable current SSID decides the case alone: it must equal the SSID cached
                // for this gateway, and no cached SSID means false. Only when the current SSID
                // cannot be read does Wi-Fi fall through to the IP check.
                if (!StringUtil.isEmpty(ssid)) {
                    if (StringUtil.isEmpty(lastSSID)) {
                        return false;
                    }
                    return ssid.equals(lastSSID);
                }
                // 取不到当前ssid时按ip判断
                break;
            // Ethernet has no SSID, so it goes straight to the IP prefix check; mobile and other
            // types return false.
            case ConnectivityManager.TYPE_ETHERNET:
                break;
            default:
                return false;
        }
        return isSameLANByIp(context, IpCache.getGatewayIp(context, uid));
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkEnable(Context context) {
        // True for either connected code judgeNetConnect reports (1 or 2). 0 covers a null
        // context, no active network, or one that is unavailable or not connected.
        return judgeNetConnect(context) != 0 ? true : false;
    }


    /**
     * 判断我的ip是否跟给定的ip同一个局域网络中
     */
    public static boolean isSameLANByIp(Context context, String compareIp) {
        if (StringUtil.isEmpty(compareIp)) {
            return false;
        }
        String[] ipStrs = compareIp.split("\\.");
        if (ipStrs == null || ipStrs.length != 4) {
            MyLogger.commLog().e("isSameLANByIp()-ip format error." + "gatewayIp:" + compareIp);
            return false;
        }
        String gatewayLevelIp = ipStrs[0] + "." + ipStrs[1] + "." + ipStrs[2];
        // The local address source follows judgeNet: code 1 reads the Wi-Fi address, code 3 scans
        // interfaces, and any other code leaves myIp null so the result is false.
        int netState = judgeNet(context);
        String myIp = null;
        if (netState == 1) {// WIFI
            myIp = NetUtil.getPhoneIpv4(context);
        } else if (netState == 3) {// 有线网络
            myIp = NetUtil.getLocalIpAddressByEthernet();
        }

        MyLogger.commLog().d("isSameLANByIp()-myIp:" + myIp + ",gatewayIp:" + gatewayLevelIp
                + ",netType:" + netState);
        if (StringUtil.isEmpty(myIp)) {
            return false;
        }
        return myIp.indexOf(gatewayLevelIp) == 0 ? true : false;
    }

    /**
     * 判断是否是wifi
     */
    public static boolean isWifi(Context context) {
        // judgeNetConnect returns 1 for both Wi-Fi and Ethernet, so this is also true on a wired
        // connection.
        return judgeNetConnect(context) == 1;
    }

    /**
     * 判断是否是我们设备的AP热点
     */
    public static boolean isWifiDeviceAP(Context context) {
        String deviceSSID = WifiUtil.getWifiSSID(context);
        if (StringUtil.isEmpty(deviceSSID)) {
            return false;
        }
        // Matches when either device access-point marker appears anywhere in the current SSID, not
        // only as a prefix.
        return deviceSSID.indexOf("alink_EXAMPLEBRAND") >= 0
                || deviceSSID.indexOf(ApConstant.AP_OTHER_DEFAULT_SSID) >= 0;
    }

    /**
     * Returns 0 when there is no context or connectivity service. Returns -1 when no network is
     * connected or its type is not Wi-Fi, mobile or Ethernet. Otherwise returns 1 for Wi-Fi, 3 for
     * Ethernet, and a mobile grade chosen by subtype.
     */
    public static int judgeNet(Context context) {
        if (context == null) {
            return 0;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return 0;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();

        // -1 separates "no connected network" from the 0 returned for a missing context or
        // service.
        int netState = -1;
        if (ni != null && ni.isConnected()) {
            int netType = ni.getType();
            switch (netType) {
                case ConnectivityManager.TYPE_WIFI:
                    netState = 1;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile networks are graded by radio subtype: the 1xRTT/CDMA/EDGE/iDEN/GPRS
                    // group gets 4, the UMTS/EVDO/HSPA group 5 and LTE 6. Unrecognised subtypes
                    // are settled by subtype name as 5 or 2.
                    switch (ni.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            netState = 4;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            netState = 5;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netState = 6;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        default:
                            String subTypeName = ni.getSubtypeName();
                            if (!TextUtils.isEmpty(subTypeName)
                                    && subTypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subTypeName.equalsIgnoreCase("WCDMA")
                                    || subTypeName.equalsIgnoreCase("CDMA2000")) {
                                netState = 5;
                                break;
                            }
                            netState = 2;
                    }
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    netState = 3;
                    break;
                default:
                    break;
            }
        }
        return netState;
    }

    /**
     * Coarser than judgeNet. Gives 0 for no context, no active network, or one that is unavailable
     * or not connected. Gives 1 for Wi-Fi and Ethernet alike, and 2 for any other connected type
     * such as mobile.
     */
    public static int judgeNetConnect(Context context) {
        int netState = 0;
        if (context == null) {
            MyLogger.kLog().e("context is null");
            return netState;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            MyLogger.kLog().e("networkInfo is null");
            return netState;
        }
        if (!networkInfo.isAvailable()) {
            MyLogger.kLog().e("networkInfo not available");
            return netState;
        }
        if (!networkInfo.isConnected()) {
            return netState;
        }
        int type = networkInfo.getType();
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                netState = 1;
                break;

            case ConnectivityManager.TYPE_ETHERNET:
                netState = 1;
                break;
            default:
                netState = 2;
                break;
        }
        return netState;
    }
}
