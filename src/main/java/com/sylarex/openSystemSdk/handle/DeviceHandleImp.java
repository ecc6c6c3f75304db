package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gl.CheckSetOnOff;
import com.gl.DeviceHandleObserver;
import com.gl.DeviceStateRecord;
import com.gl.DiscoverDeviceInfo;
import com.gl.StateType;
import com.gl.TimezoneActionInfo;
import com.gl.UpdateHintFlag;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Republishes device callbacks as local broadcasts named after the callback, and answers the
 * native library's questions about the phone's network and language.
 */
public class DeviceHandleImp extends DeviceHandleObserver {

    private Context context;

    DeviceHandleImp(Context context) {
        this.context = context;
    }

    private Intent device(String homeId, int devId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("deviceId", devId);
        return intent;
    }

    private void send(String action, Intent intent) {
        intent.setAction(action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onDevTimezoneAction(TimezoneActionInfo actInfo) {
        send("onDevTimezoneAction", device(actInfo.mHomeId, actInfo.mDeviceId));
    }

    @Override
    public void onDeviceUpdateResponse(String home_id, int device_id, UpdateHintFlag upgrade_status) {
        Intent intent = device(home_id, device_id);
        intent.putExtra("status", upgrade_status.ordinal());
        send("onDeviceUpdateResponse", intent);
    }

    @Override
    public void deviceStateCtrlResp(StateType rc, String homeId, int devId) {
        SoLibraryInit.sendBroadcast(context, rc, "deviceStateCtrl", device(homeId, devId), null);
    }

    @Override
    public void deviceFirmwareUpdateResp(StateType rc, String homeId, int devId, String binPathUrl) {
        Intent intent = device(homeId, devId);
        intent.putExtra("url", binPathUrl);
        SoLibraryInit.sendBroadcast(context, rc, "deviceFirmwareUpdate", intent, null);
    }

    @Override
    public void onZhejiandianxinErrorResponse(String homeId, String MAC, String uid, int errorCode) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("mac", MAC);
        intent.putExtra("uid", uid);
        intent.putExtra("errorCode", errorCode);
        send("onZhejiandianxinErrorResponse", intent);
    }

    @Override
    public void fromDeviceChildlockAct(String homeId, int devId, CheckSetOnOff opt, boolean isOn, StateType rc) {
        Intent intent = device(homeId, devId);
        intent.putExtra("isOn", isOn);
        SoLibraryInit.sendBroadcast(context, rc, "fromDeviceChildlockAct", intent, null);
    }

    @Override
    public void fromServerPhoneSetDeviceHome(StateType rc) {
        SoLibraryInit.sendBroadcast(context, rc, "fromServerPhoneSetDeviceHome", null, null);
    }

    @Override
    public void deviceAutoAddDeleteResp() {
        send("deviceAutoAddDeleteResp", new Intent());
    }

    @Override
    public int getPhoneLanIp() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? 0 : info.getIpAddress();
    }

    @Override
    public byte getPhoneLanguage() {
        // 0 for Chinese, 1 for any other language.
        return (byte) (Locale.getDefault().getLanguage().equals("zh") ? 0 : 1);
    }

    @Override
    public boolean getPhoneWifiState() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public boolean getPhoneInternetState() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    @Override
    public void fromDeviceRemoteAssist(StateType rc, String home_id, int dev_id, CheckSetOnOff opt, boolean is_on, int fw_version) {
        Intent intent = device(home_id, dev_id);
        intent.putExtra("isOn", is_on);
        intent.putExtra("fwVersion", fw_version);
        SoLibraryInit.sendBroadcast(context, rc, "fromDeviceRemoteAssist", intent, null);
    }

    @Override
    public void deviceHomeSetResp(StateType rc, String homeId, DiscoverDeviceInfo deviceInfo) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("name", deviceInfo == null ? null : deviceInfo.mName);
        SoLibraryInit.sendBroadcast(context, rc, "deviceHomeSet", intent, null);
    }

    @Override
    public void deviceStateChangeResp(StateType rc, String homeID, int devID) {
        SoLibraryInit.sendBroadcast(context, rc, "deviceStateChange", device(homeID, devID), null);
    }

    @Override
    public void formDeviceSetDefaultSubDeviceListResp(StateType rc) {
        SoLibraryInit.sendBroadcast(context, rc, "formDeviceSetDefaultSubDeviceList", null, null);
    }

    @Override
    public void formDeviceStateRecordGet(StateType rc, String homeId, int devId, ArrayList<DeviceStateRecord> vecRecord, byte index) {
        Intent intent = device(homeId, devId);
        intent.putExtra("index", index);
        SoLibraryInit.sendBroadcast(context, rc, "formDeviceStateRecordGet", intent, null);
    }
}
