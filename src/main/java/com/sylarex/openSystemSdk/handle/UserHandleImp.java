/*
 * Forwards the results of the native account and accessory requests as broadcasts through
 * SoLibraryInit.sendBroadcast, tagged with an operation name and the result state. Of the three
 * responses handled here, only the set-account one attaches extra data, the account string in a
 * Bundle under "account"; the other two send no payload.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.gl.ActionFullType;
import com.gl.StateType;
import com.gl.UserAccessoryInfo;
import com.gl.UserHandleObserver;

public class UserHandleImp extends UserHandleObserver {

    private static final String TAG = "UserHandleImp";
    private Context context;

    UserHandleImp(Context context) {
        this.context = context;
    }

    @Override
    public void userAccessoryGetResp(StateType state) {
        SoLibraryInit.sendBroadcast(context, state, "userAccessoryGet", null, null);
    }

    @Override
    public void fromSetUserAccountResp(StateType respType, String account) {
        Log.e(TAG, "fromSetUserAccountResp:state = " + respType.name());
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        SoLibraryInit.sendBroadcast(context, respType, "setUserAccount", null, bundle);
    }

    @Override
    public void userAccessorySetResp(StateType state, ActionFullType type, UserAccessoryInfo userAccessoryInfo) {
        // The action type and accessory info are dropped, so listeners learn only the state.
        SoLibraryInit.sendBroadcast(context, state, "userAccessorySet", null, null);
    }

}
