/*
 * Forwards macro callbacks from MacroHandleObserver to SoLibraryInit.sendBroadcast, putting extras
 * in a Bundle with a null Intent argument. Both the set and detail responses store their
 * MacroFullInfo in the single GlobalVars.macroFullInfo slot before broadcasting, so whichever
 * arrives later replaces the earlier one.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sylarex.openSystemSdk.data.GlobalVars;
import com.gl.ActionFullType;
import com.gl.MacroFullInfo;
import com.gl.MacroHandleObserver;
import com.gl.StateType;

public class MacroHandleImp extends MacroHandleObserver {

    private Context context;

    public MacroHandleImp(Context context) {
        this.context = context;
    }

    @Override
    public void macroGetResp(StateType stateType, String homeId) {
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, stateType, "macroGet", null, bundle);
    }

    @Override
    public void macroSetResp(StateType stateType, String homeId, ActionFullType action, MacroFullInfo macroData) {
        GlobalVars.macroFullInfo = macroData;
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        // The action is sent as an enum ordinal, so receivers map it back with
        // ActionFullType.values(); reordering the enum changes these numbers.
        bundle.putInt("action", action.ordinal());
        SoLibraryInit.sendBroadcast(context, stateType, "macroSet", null, bundle);
    }

    @Override
    public void macroDetailResp(StateType stateType, String homeId, MacroFullInfo macroData) {
        GlobalVars.macroFullInfo = macroData;
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, stateType, "macroDetail", null, bundle);
    }

    @Override
    public void macroExecuteResp(StateType stateType, String homeId, int macroId) {
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, stateType, "macroExecute", null, bundle);
    }

    @Override
    public void macroOrderResp(StateType stateType, String homeId) {
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, stateType, "macroOrder", null, bundle);
    }

    /**
     * No broadcast is sent for this response.
     */
    @Override
    public void fromDeviceSetDefaultMacroListResp(StateType stateType, String homeId) {

    }

    @Override
    public void fromDeviceMacroMultiDelete(StateType stateType, String homeId) {
        Log.e("MacroMultiDelete", "fromDeviceMacroMultiDelete: " + stateType.name());
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        // The event name is "macroMultiDelete", not the callback name.
        SoLibraryInit.sendBroadcast(context, stateType, "macroMultiDelete", null, bundle);
    }
}
