package com.zenlavex.homemate.ap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Over the connection ApGetDevice opened: asks the device which networks it sees (one onScanWifi
 * per network) and gives it the home Wi-Fi (onSetWifi with its answer).
 */
public abstract class ApConfig extends ApRequest {

    public void scanWifi() {
        send(ApConstant.CMD_SCAN_WIFI, new JSONObject());
    }

    public void setWifi(String ssid, String password) {
        JSONObject body = new JSONObject();
        try {
            body.put("ssid", ssid);
            body.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(ApConstant.CMD_SET_WIFI, body);
    }

    @Override
    protected void onReply(int cmd, JSONObject json) {
        if (cmd == ApConstant.CMD_SCAN_WIFI) {
            onScanWifi(EntityWifi.fromJson(json));
        } else if (cmd == ApConstant.CMD_SET_WIFI) {
            onSetWifi(new EntitySetWifiResult(json.optInt("result", -1)));
        }
    }

    protected abstract void onScanWifi(EntityWifi wifi);

    protected abstract void onSetWifi(EntitySetWifiResult result);
}
