/*
 * Receives the native library's slave-device callbacks and turns each one into a local broadcast
 * through SoLibraryInit.sendBroadcast. The broadcast action is the callback's base name plus a
 * suffix chosen from the StateType. Scalar results such as the home id and sub-device id travel as
 * intent extras. List results (sub records, sirens, macro panels, duration notifications) are
 * first stored in static GlobalVars fields, so a receiver must read them from there after the
 * broadcast arrives. Each such call replaces the previous GlobalVars list, so only the latest
 * response is kept.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sylarex.openSystemSdk.data.GlobalVars;
import com.gl.ActionFullType;
import com.gl.MacroPanelInfo;
import com.gl.SirenInfo;
import com.gl.SlaveDurationNotify;
import com.gl.SlaveHandleObserver;
import com.gl.StateType;
import com.gl.SubRecordInfo;

import java.util.ArrayList;

public class SlaveHandleImp extends SlaveHandleObserver {
    private static final String TAG = "SlaveHandleImp";
    /**
     * Used only to reach LocalBroadcastManager; SoLibraryInit hands in the application context it
     * stores.
     */
    private Context context;

    public SlaveHandleImp(Context context) {
        this.context = context;
    }

    @Override
    public void thinkerSubRecordResp(StateType state, String homeId, int subId, ArrayList<SubRecordInfo> list) {
        // list.size() is read before anything else, so a null list throws here and no broadcast is
        // sent.
        Log.e(TAG, "thinkerSubRecordResp: records.size() = " + list.size());
        // Receivers of thinkerSubRecordOk read the records from this field; the intent carries
        // only homeId and subId.
        GlobalVars.subRecordInfoList = list;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subId", subId);
        SoLibraryInit.sendBroadcast(context, state, "thinkerSubRecord", intent, null);
    }

    @Override
    public void thinkerSubSetResp(StateType state, String homeId, int deviceId, ActionFullType type, int subId) {
        Log.e(TAG, "thinkerSubSetResp: state = " + state.name());
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        // The action travels as its enum ordinal, so a receiver maps it back with
        // ActionFullType.values()[n] and depends on the enum order.
        intent.putExtra("action", type.ordinal());
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("subId", subId);
        SoLibraryInit.sendBroadcast(context, state, "thinkerSubSet", intent, null);
    }

    @Override
    public void thinkerScanResp(StateType state, String homeId, int deviceId, String networkIndex, int timeout) {
        // No intent or bundle is passed, so sendBroadcast builds a bare intent, e.g. thinkerScanOk
        // on OK, and none of the callback's arguments reach the receiver.
        SoLibraryInit.sendBroadcast(context, state, "thinkerScan", null, null);
    }

    @Override
    public void thinkerScanResultResp(StateType state, String homeId, int deviceId, int maxCount) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("deviceId", deviceId);
        // maxCount is sent under the key subDeviceId, so receivers read it with that key.
        intent.putExtra("subDeviceId", maxCount);
        SoLibraryInit.sendBroadcast(context, state, "thinkerScanResult", intent, null);
    }

    @Override
    public void thinkerSirenCheckResp(StateType state, String homeId, int subId, ArrayList<SirenInfo> sirens) {
        // Stored for thinkerSirenCheck receivers; thinkerSirenSetResp below does not store its
        // single SirenInfo, so a set response leaves this list unchanged.
        GlobalVars.sirenInfoList = sirens;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subId);
        SoLibraryInit.sendBroadcast(context, state, "thinkerSirenCheck", intent, null);
    }

    @Override
    public void thinkerSirenSetResp(StateType state, String homeId, int subId, SirenInfo sirens) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subId);
        SoLibraryInit.sendBroadcast(context, state, "thinkerSirenSet", intent, null);
    }

    @Override
    public void thinkerMacroPanelCheckResp(StateType state, String homeId, int subId, boolean needSync,
                                           ArrayList<MacroPanelInfo> macroPanels) {
        // needSync goes in the intent, but the panel list itself is reachable only through
        // GlobalVars.panelInfoList.
        GlobalVars.panelInfoList = macroPanels;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subId);
        intent.putExtra("needSync", needSync);
        SoLibraryInit.sendBroadcast(context, state, "thinkerMacroPanelCheck", intent, null);
    }

    @Override
    public void thinkerSafeRcSetResp(StateType state, String homeId, int subId, boolean mode) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subId);
        // Both this broadcast and fromDeviceMacroPanelMode carry the boolean mode under the same
        // RCMode key.
        intent.putExtra("RCMode", mode);
        SoLibraryInit.sendBroadcast(context, state, "thinkerSafeRcSet", intent, null);
    }

    @Override
    public void fromDeviceMacroPanelMode(StateType state, String homeId, int subId, boolean mode) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subId);
        intent.putExtra("RCMode", mode);
        SoLibraryInit.sendBroadcast(context, state, "fromDeviceMacroPanelMode", intent, null);
    }

    @Override
    public void thinkerMacroPanelSetResp(StateType state, String homeId, int subId, MacroPanelInfo info) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subId);
        SoLibraryInit.sendBroadcast(context, state, "thinkerMacroPanelSet", intent, null);
    }

    @Override
    public void fromDeviceSlaveDurationNotifyGet(StateType state, String homeId, int subId, ArrayList<SlaveDurationNotify> duration) {
        // The base action has no thinker or fromDevice prefix, so listeners register for names
        // such as SlaveDurationNotifyGetOk.
        GlobalVars.slaveNotificationList = duration;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subId);
        SoLibraryInit.sendBroadcast(context, state, "SlaveDurationNotifyGet", intent, null);
    }

    @Override
    public void fromDeviceSlaveDurationNotifySet(StateType state, String homeId, int subId, ActionFullType actionFull) {
        Log.e(TAG, "rightClick fromDeviceSlaveDurationNotifySet: ");
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", subId);
        // actionFull is not forwarded; receivers learn only the outcome from the action suffix.
        SoLibraryInit.sendBroadcast(context, state, "SlaveDurationNotifySet", intent, null);
    }
}
