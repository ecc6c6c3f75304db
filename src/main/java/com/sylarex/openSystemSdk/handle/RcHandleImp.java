/*
 * Forwards thinker key and channel callbacks from RcHandleObserver to SoLibraryInit.sendBroadcast
 * under fixed event names. Extras travel in an Intent for key get and in a Bundle for key set and
 * channel control.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gl.ActionFullType;
import com.gl.RcHandleObserver;
import com.gl.StateType;

public class RcHandleImp extends RcHandleObserver {

    private Context context;

    public RcHandleImp(Context context) {
        this.context = context;
    }

    @Override
    public void thinkerKeyGetResp(StateType stateType, String homeId, int subId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subId", subId);
        SoLibraryInit.sendBroadcast(context, stateType, "thinkerKeyGet", intent, null);
    }

    @Override
    public void thinkerKeySetResp(StateType stateType, String homeId, int subId, ActionFullType action, int keyId) {
        Bundle bundle = new Bundle();
        // Only the action ordinal is forwarded, under "actionType"; homeId, subId and keyId are
        // dropped.
        bundle.putInt("actionType", action.ordinal());
        SoLibraryInit.sendBroadcast(context, stateType, "thinkerKeySet", null, bundle);
    }

    @Override
    public void thinkerChannelCtrlResp(StateType stateType, String homeId, int subId) {
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        // The sub id goes under "subDeviceId" here, while thinkerKeyGet uses "subId".
        bundle.putInt("subDeviceId", subId);
        SoLibraryInit.sendBroadcast(context, stateType, "thinkerChannelCtrl", null, bundle);
    }
}
