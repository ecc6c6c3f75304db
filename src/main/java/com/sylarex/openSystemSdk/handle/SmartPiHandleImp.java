/*
 * Forwards the native library's smart-pi timer callbacks as local broadcasts. Each callback passes
 * a Bundle instead of a prebuilt Intent to SoLibraryInit.sendBroadcast, which creates the intent
 * and merges the bundle's homeId and deviceId into it as extras. The timer list and timer detail
 * objects are placed in GlobalVars (piTimerList, smartPiTimerFull) before the broadcast, and
 * receivers read them from there.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sylarex.openSystemSdk.data.GlobalVars;
import com.gl.SingleTimerActionType;
import com.gl.SmartPiHandleObserver;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;
import com.gl.StateType;

import java.util.ArrayList;

public class SmartPiHandleImp extends SmartPiHandleObserver {

    private Context context;

    public SmartPiHandleImp(Context context) {
        this.context = context;
    }

    /**
     * 获取智能拍定时列表回调
     *
     * @param state     结果
     * @param homeId    家庭Id
     * @param deviceId  设备Id
     * @param PiTimers 定时器基础版List
     */
    @Override
    public void fromDeviceSmartPiTimerList(StateType state, String homeId, int deviceId, ArrayList<SmartPiTimerSimple> PiTimers) {
        // Assigned before the state is looked at, so the field is overwritten on failed responses
        // too.
        GlobalVars.piTimerList = PiTimers;
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        bundle.putInt("deviceId", deviceId);
        SoLibraryInit.sendBroadcast(context, state, "smartPiTimerListGet", null, bundle);
    }

    /**
     * 获取智能拍定时详情回调
     *
     * @param state             结果
     * @param homeId            家庭Id
     * @param deviceId          设备Id
     * @param PiTimerDetailList 定时器详情
     */
    @Override
    public void fromDeviceSmartPiTimerDetail(StateType state, String homeId, int deviceId, SmartPiTimerFull PiTimerDetailList) {
        GlobalVars.smartPiTimerFull = PiTimerDetailList;
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        bundle.putInt("deviceId", deviceId);
        // The log dereferences mActionList, so a null detail object or null action list throws
        // here and no broadcast is sent.
        Log.e("smartPiTimerDetailGet", "+++++++++++++++" + state + " size:" + PiTimerDetailList.mActionList.size());
        SoLibraryInit.sendBroadcast(context, state, "smartPiTimerDetailGet", null, bundle);
    }

    /**
     * 增加/删除/编辑智能拍定时回调
     *
     * @param state    结果
     * @param homeId   家庭Id
     * @param deviceId 设备Id
     * @param action   action
     */
    @Override
    public void fromDeviceSmartPiTimerSet(StateType state, String homeId, int deviceId, SingleTimerActionType action) {
        Log.e("DeviceSmartPiTimerSet", "+++++++++++++++" + state);
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        bundle.putInt("deviceId", deviceId);
        // Sent as an ordinal; with OK the action becomes smartPiTimerSetOk, and receivers decode
        // the value through SingleTimerActionType.values().
        bundle.putInt("action", action.ordinal());
        SoLibraryInit.sendBroadcast(context, state, "smartPiTimerSet", null, bundle);
    }

}
