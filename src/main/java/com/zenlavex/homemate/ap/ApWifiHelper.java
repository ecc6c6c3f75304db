package com.zenlavex.homemate.ap;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's Wi-Fi in the AP-mode set-up: finds and joins the device's hot-spot, then goes back
 * to the home network.
 */
public class ApWifiHelper {
    public static final String SECURITY_NONE = "NONE";
    public static final String SECURITY_WEP = "WEP";
    public static final String SECURITY_WPA = "WPA";

    private final WifiManager wifiManager;

    public ApWifiHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiInfo getWifiInfo() {
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    /**
     * The SSID the phone is joined to, without quotes, or null.
     */
    public String getSSID() {
        WifiInfo info = getWifiInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return null;
        }
        return ApUtil.removeDoubleQuotes(info.getSSID());
    }

    /**
     * The address of the network's gateway, which on a device's hot-spot is the device itself.
     */
    public String getDhcpIp() {
        DhcpInfo dhcp = wifiManager == null ? null : wifiManager.getDhcpInfo();
        int ip = dhcp == null ? 0 : dhcp.gateway;
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /**
     * Whether the phone is joined to a hot-spot whose name starts with the prefix.
     */
    public boolean isAPConnected(String ssidPrefix) {
        String ssid = getSSID();
        return ssid != null && ssidPrefix != null && ssid.startsWith(ssidPrefix);
    }

    /**
     * Scans and returns the first network whose name starts with the prefix; null when none of
     * the networks found does, "empty" when the scan finds no network at all.
     */
    public String scanWifiNameStartWith(String ssidPrefix) {
        if (wifiManager == null) {
            return "empty";
        }
        wifiManager.startScan();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null || results.isEmpty()) {
            return "empty";
        }
        for (ScanResult result : results) {
            if (result.SSID != null && ssidPrefix != null && result.SSID.startsWith(ssidPrefix)) {
                return result.SSID;
            }
        }
        return null;
    }

    /**
     * Joins the device's open hot-spot.
     */
    public boolean connectAp(String ssid) {
        return connectWifi(ssid, null, SECURITY_NONE);
    }

    public boolean connectWifi(int networkId) {
        return wifiManager != null && wifiManager.enableNetwork(networkId, true);
    }

    /**
     * Joins a network by name, password and security (NONE, WEP or WPA).
     */
    public boolean connectWifi(String ssid, String password, String securityType) {
        if (wifiManager == null || ssid == null) {
            return false;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ApUtil.addDoubleQuotes(ssid);
        if (SECURITY_WEP.equals(securityType)) {
            config.wepKeys[0] = ApUtil.addDoubleQuotes(password);
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (SECURITY_WPA.equals(securityType)) {
            config.preSharedKey = ApUtil.addDoubleQuotes(password);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = wifiManager.addNetwork(config);
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }

    /**
     * The phone's security type for a network the device reported.
     */
    public String getSecurityType(EntityWifi wifi) {
        String auth = wifi == null || wifi.getAuth() == null ? "" : wifi.getAuth().toUpperCase();
        if (auth.contains("WPA")) {
            return SECURITY_WPA;
        }
        if (auth.contains("SHARED") || auth.contains("WEP")) {
            return SECURITY_WEP;
        }
        return SECURITY_NONE;
    }
}
