/*
 * Receives colour-temperature range results for a single device, stores the range list in
 * GlobalVars and broadcasts "fromDeviceColorTemAct" with the home and device ids. Here the extras
 * go in an Intent passed to SoLibraryInit.sendBroadcast rather than a Bundle. The timer list and
 * timer set overrides for colour bulbs, feedback switches and Wi-Fi curtains have empty bodies, so
 * those events produce no stored data and no broadcast.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sylarex.openSystemSdk.data.GlobalVars;
import com.gl.ActionFullType;
import com.gl.ColorTempRangeInfo;
import com.gl.SingleHandleObserver;
import com.gl.SingleSmartTimer;
import com.gl.StateType;

import java.util.ArrayList;

public class SingleHandleImp extends SingleHandleObserver {
    private final static String TAG = "SingleHandleImp";

    private Context context;

    public SingleHandleImp(Context context) {
        this.context = context;
    }

    @Override
    public void fromDeviceColorTemAct(StateType state, String homeId,
                                      int deviceId, ActionFullType type, ArrayList<ColorTempRangeInfo> infoList) {

        Log.e(TAG, "fromDeviceColorTemAct: ");
        // The list is stored before sending, so receivers reading
        // GlobalVars.colorTempRangeInfoList on the broadcast see this device's ranges. A later
        // response for another device overwrites it.
        GlobalVars.colorTempRangeInfoList = infoList;
        Intent intent = new Intent();
        // The "update" extra is true only for ActionFullType.UPDATE; every other action type is
        // sent as false, so receivers cannot tell those apart.
        intent.putExtra("update", type == ActionFullType.UPDATE);
        intent.putExtra("homeId", homeId);
        intent.putExtra("deviceId", deviceId);
        SoLibraryInit.sendBroadcast(context, state, "fromDeviceColorTemAct", intent, null);
    }

    @Override
    public void fromDeviceColorBulbTimerList(StateType state, String homeId, int deviceId, ArrayList<SingleSmartTimer> timerList) {

    }

    @Override
    public void fromDeviceColorBulbTimerSet(StateType state, String homeId, int deviceId, ActionFullType type) {

    }

    @Override
    public void fromDeviceFeedbackSwitchTimerList(StateType state, String homeId, int deviceId, ArrayList<SingleSmartTimer> timerList) {

    }

    @Override
    public void fromDeviceFeedbackSwitchTimerSet(StateType state, String homeId, int deviceId, ActionFullType type) {

    }

    @Override
    public void fromDeviceWifiCurtainTimerList(StateType state, String homeId, int deviceId, ArrayList<SingleSmartTimer> timerList) {

    }

    @Override
    public void fromDeviceWifiCurtainTimerSet(StateType state, String homeId, int deviceId, ActionFullType type) {

    }
}
