/*
 * Turns the native library's thinker callbacks into local broadcasts. The router-info, smart-match
 * and study callbacks build their own intents with fixed action names and call
 * LocalBroadcastManager directly. The GSM and temperature/humidity callbacks go through
 * SoLibraryInit.sendBroadcast, which appends a StateType suffix. GSM info and temp/hum offset
 * results are stored in GlobalVars for receivers to read, and study results are dropped unless
 * they belong to GlobalVars.currentHome.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylarex.openSystemSdk.data.GlobalVars;
import com.gl.GSMModelInfo;
import com.gl.StateType;
import com.gl.StudyState;
import com.gl.TempHumInfo;
import com.gl.ThinkerHandleObserver;

import java.util.ArrayList;

public class ThinkerHandleImp extends ThinkerHandleObserver {

    private Context context;

    public ThinkerHandleImp(Context context) {
        this.context = context;
    }

    @Override
    public void onThinkerSetRouterInfoResponse(String homeId, int deviceId, String wifiInfo) {
        Log.e("ThinkerHandleImp", "onThinkerSetRouterInfoResponse: ");
        // Fixed action name with no state suffix; the Wi-Fi string is sent under routerInfo.
        Intent intent = new Intent("onThinkerSetRouterInfoResponse");
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        bundle.putInt("deviceId", deviceId);
        bundle.putString("routerInfo", wifiInfo);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onSmartMatchResponse(String homeId, int deviceId, ArrayList<String> devIds) {
        Intent intent = new Intent("onSmartMatchResponse");
        intent.putExtra("homeId", homeId);
        intent.putExtra("deviceId", deviceId);
        // The matched device ids travel in the intent as a string list under matchList.
        intent.putStringArrayListExtra("matchList", devIds);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onSendCodeResponse(String homeId, int deviceId, boolean success) {

    }

    @Override
    public void onThinkerStudyResponse(String homeId, int deviceId, StudyState studyState, int studyType, String data) {
        // Ignores study results when no home is selected or they belong to another home; the null
        // check must come first so mHomeId is never read from a null home.
        if (GlobalVars.currentHome == null || !GlobalVars.currentHome.mHomeId.equals(homeId)) {
            return;
        }

        Log.e("onThinkerStudyResponse", "onThinkerStudyResponse+++++++++++++");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The state ordinal is included alongside the action so receivers can tell TIMEOUT from
        // FAILED, which share one action.
        bundle.putInt("studyState", studyState.ordinal());
        bundle.putInt("studyType", studyType);
        bundle.putString("studyData", data);
        intent.putExtras(bundle);
        // SUCCESS, TIMEOUT/FAILED and CANCEL each pick an action; any other StudyState sets none
        // before the broadcast below.
        switch (studyState) {
            case SUCCESS:
                intent.setAction("onThinkerStudyResponse");
                break;
            case TIMEOUT:
            case FAILED:
                intent.setAction("onThinkerStudyFiled");
                break;
            case CANCEL:
                intent.setAction("onThinkerStudyCancel");
                break;
            default:
                break;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void fromDeviceGSMInfoGet(StateType state, String homeId, int deviceId, GSMModelInfo info) {
        Bundle bundle = new Bundle();
        // In these GSM and temp/hum broadcasts the device id goes under hostId rather than
        // deviceId.
        bundle.putInt("hostId", deviceId);
        bundle.putString("homeId", homeId);
        // Receivers of fromDeviceGSMInfoGetOk read the model info from GlobalVars; the bundle
        // holds only the ids.
        GlobalVars.gsmModelInfo = info;
        SoLibraryInit.sendBroadcast(context, state, "fromDeviceGSMInfoGet", null, bundle);
    }

    @Override
    public void fromDeviceGSMModelSet(StateType state, String homeId, int deviceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("hostId", deviceId);
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, state, "fromDeviceGSMModelSet", null, bundle);
    }

    @Override
    public void fromDeviceGSMCallSet(StateType state, String homeId, int deviceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("hostId", deviceId);
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, state, "fromDeviceGSMCallSet", null, bundle);
    }

    @Override
    public void fromDeviceGSMSmsSet(StateType state, String homeId, int deviceId) {
        Log.e("fromDeviceGSMSmsSet", " state:" + state);
        Bundle bundle = new Bundle();
        bundle.putInt("hostId", deviceId);
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, state, "fromDeviceGSMSmsSet", null, bundle);
    }

    @Override
    public void fromDeviceGSMLangSet(StateType state, String homeId, int deviceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("hostId", deviceId);
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, state, "fromDeviceGSMLangSet", null, bundle);
    }


    @Override
    public void fromDeviceTempHumOffsetSet(StateType state, String homeId, int deviceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("hostId", deviceId);
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, state, "fromDeviceTempHumOffsetSet", null, bundle);
    }

    @Override
    public void fromDeviceTempHumOffsetGet(StateType state, String homeId, int deviceId,TempHumInfo info) {
        Bundle bundle = new Bundle();
        // Like the GSM info, the offset values reach receivers only through
        // GlobalVars.tempHumOffsetInfo, overwritten on every response whatever the state.
        GlobalVars.tempHumOffsetInfo=info;
        bundle.putInt("hostId", deviceId);
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, state, "fromDeviceTempHumOffsetGet", null, bundle);
    }
}
