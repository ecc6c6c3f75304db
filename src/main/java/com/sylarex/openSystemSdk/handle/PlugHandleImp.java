/*
 * Turns PlugHandleObserver callbacks into local broadcasts built directly with
 * LocalBroadcastManager; none uses SoLibraryInit or a StateType. Bulk results (the timer list,
 * delay ack, timer action ack, action records, cycle-arm ack and cycle-arm list) are stored in
 * GlobalVars before sending. The broadcast then carries only ids and small values. Most action
 * names equal the callback name, while the timer-action response picks its name from the ack
 * state.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylarex.openSystemSdk.data.GlobalVars;
import com.gl.PlugActRecord;
import com.gl.PlugCycleArmInfo;
import com.gl.PlugCycleArmSetAck;
import com.gl.PlugDelayActAckInfo;
import com.gl.PlugHandleObserver;
import com.gl.PlugTimerActionAckInfo;
import com.gl.PlugTimerInfo;

import java.util.ArrayList;

public class PlugHandleImp extends PlugHandleObserver {

    private static final String TAG = "PlugHandleImp";

    private Context context;

    public PlugHandleImp(Context context) {
        this.context = context;
    }


    @Override
    public void onGetPlugTimerListResponse(String homeId, int deviceId, ArrayList<PlugTimerInfo> timerList) {
        Log.e(TAG, "onGetPlugTimerListResponse: ");
        // Stored before the send so that receivers of onGetPlugTimerListResponse read this list.
        GlobalVars.timerList = timerList;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", deviceId);
        bundle.putString("homeId", homeId);
        intent.putExtras(bundle);
        intent.setAction("onGetPlugTimerListResponse");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    @Override
    public void onPlugDelayResponse(String homeId, int deviceId, PlugDelayActAckInfo plugDelayBack) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", deviceId);
        bundle.putString("homeId", homeId);
        intent.putExtras(bundle);
        GlobalVars.plugDelayBack = plugDelayBack;
        intent.setAction("onPlugDelayResponse");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onPlugTimerActionResponse(String homeId, int deviceId, PlugTimerActionAckInfo ackInfo) {
        Log.e("onPlugTimer", "onPlugTimerActionResponse: ");
        GlobalVars.timerActionAckInfo = ackInfo;
        Intent intent = new Intent();
        // The ack state picks the action: TIMER_STATE_OK gives ...Ok, FULL gives ...Full, and
        // ID_ERR gives ...Fail. For any other state no action is set, so receivers that register
        // by action name will not get the broadcast.
        switch (ackInfo.mStateAck) {
            case TIMER_STATE_OK:
                intent.setAction("onPlugTimerActionResponseOk");
                break;
            case TIMER_STATE_FULL:
                intent.setAction("onPlugTimerActionResponseFull");
                break;
            case TIMER_STATE_ID_ERR:
                intent.setAction("onPlugTimerActionResponseFail");
                break;
            default:
                break;
        }
        Bundle bundle = new Bundle();
        // PLUG_TIMER_ACTION_CHANGE is reported as "update", and for any other action value the
        // "action" extra stays unset.
        switch (ackInfo.mAction) {
            case PLUG_TIMER_ACTION_ADD://添加定时器
                bundle.putString("action", "add");
                break;
            case PLUG_TIMER_ACTION_CHANGE://修改定时器
                bundle.putString("action", "update");
                break;
            case PLUG_TIMER_ACTION_DEL://删除定时器
                bundle.putString("action", "delete");
                break;
            default:
                break;
        }
        // Only deviceId is added here; homeId is not sent with timer action results.
        bundle.putInt("deviceId", deviceId);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onPlugGetActRecord(String homeId, int deviceId, ArrayList<PlugActRecord> recordList) {
        // The log line calls recordList.size(), so this callback expects a non-null list.
        Log.e("PlugHandleImp", "onPlugGetActRecord: " + recordList.size());
        GlobalVars.plugActRecords = recordList;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", deviceId);
        bundle.putString("homeId", homeId);
        intent.putExtras(bundle);
        intent.setAction("onPlugGetActRecord");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onPlugCycleArmSet(String homeId, int deviceId, PlugCycleArmSetAck ackInfo) {
        GlobalVars.cycleArmSetAck = ackInfo;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", deviceId);
        bundle.putString("homeId", homeId);
        intent.putExtras(bundle);
        intent.setAction("onPlugCycleArmSet");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onPlugCycleArmListGet(String homeId, int deviceId, ArrayList<PlugCycleArmInfo> cyclList) {
        GlobalVars.cycleArmInfoList = cyclList;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", deviceId);
        bundle.putString("homeId", homeId);
        intent.putExtras(bundle);
        intent.setAction("onPlugCycleArmListGet");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onPlugPushSwitchResponse(String homeId, int deviceId,
                                         byte action, byte switchState) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", deviceId);
        bundle.putString("homeId", homeId);
        // The byte values are widened to int, so a byte of -1 arrives as int -1. The switch state
        // travels under the key "onOff".
        bundle.putInt("action", action);
        bundle.putInt("onOff", switchState);
        intent.putExtras(bundle);
        intent.setAction("onPlugPushSwitchResponse");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onPlugDoubleClickResponse(String homeId, int deviceId, byte type, short time) {
        Intent intent = new Intent();
        intent.setAction("onPlugDoubleClickResponse");
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        bundle.putInt("deviceId", deviceId);
        // Unlike the push-switch response, these stay a byte and a short, so receivers must use
        // getByte and getShort; the type is sent under the key "action".
        bundle.putByte("action", type);
        bundle.putShort("time", time);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onPlugElectricConsumeCheckResponse(String homeId, int deviceId,
                                                   byte type, short year,
                                                   byte month, byte day, ArrayList<Integer> list) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Only the readings and the type are sent; year, month, day, homeId and deviceId are not
        // forwarded.
        bundle.putIntegerArrayList("electricity", list);
        bundle.putByte("action", type);
        intent.putExtras(bundle);
        intent.setAction("onPlugElectricConsumeCheckResponse");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
