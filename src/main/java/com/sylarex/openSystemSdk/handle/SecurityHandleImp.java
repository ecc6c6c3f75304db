/*
 * Receives security-mode, auto-rule and mode-detail responses, copies the payloads into
 * GlobalVars, then announces each event through SoLibraryInit.sendBroadcast. Large objects such as
 * rule and device lists travel only through GlobalVars, and the broadcast bundle carries scalar
 * extras. Each handler writes the shared fields before it sends, so a receiver that reads
 * GlobalVars on the broadcast sees the new data. Enum values cross the broadcast as ordinals.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sylarex.openSystemSdk.data.GlobalVars;
import com.gl.ActionType;
import com.gl.AutoRuleInfo;
import com.gl.SecurityHandleObserver;
import com.gl.SecurityModeInfo;
import com.gl.SecurityModeType;
import com.gl.StateType;

import java.util.ArrayList;

public class SecurityHandleImp extends SecurityHandleObserver {
    private Context context;

    public SecurityHandleImp(Context context) {
        this.context = context;
    }

    @Override
    public void securityModeResp(StateType stateType, ActionType actionType, String currentHomeId, final SecurityModeType type) {
        // The active mode and the mode being edited are both overwritten with the reported type,
        // so any unsaved edit selection is replaced by the response.
        GlobalVars.securityModeType = type;
        GlobalVars.editSecurityModeType = type;

        Bundle b = new Bundle();
        // Enums are sent as ordinals, so a receiver must rebuild them with values()[ordinal].
        // Reordering SecurityModeType or ActionType constants changes what existing receivers
        // decode.
        b.putInt("mode", type.ordinal());
        b.putInt("action", actionType.ordinal());
        b.putString("homeId", currentHomeId);
        SoLibraryInit.sendBroadcast(context, stateType, "securityModeResp", null, b);
    }

    @Override
    public void securityAutoRuleResp(StateType stateType, ActionType action, String currentHomeId, ArrayList<AutoRuleInfo> code) {
        Bundle b = new Bundle();
        b.putString("homeId", currentHomeId);
        // The rule list is not put in the bundle; receivers of "securityAutoRule" get only homeId
        // and must read GlobalVars.autoRuleInfoList.
        GlobalVars.autoRuleInfoList = code;
        SoLibraryInit.sendBroadcast(context, stateType, "securityAutoRule", null, b);
    }

    @Override
    public void securityModeInfoResp(StateType stateType, ActionType action, String currentHomeId, final SecurityModeInfo securityModeInfo) {

        GlobalVars.securityModeInfo = securityModeInfo;
        GlobalVars.securityDevInfoList = securityModeInfo.mDevices;
        GlobalVars.securityActions = securityModeInfo.mActions;
        // Only the list for the reported mode is replaced. The lists for the other two modes keep
        // whatever an earlier response stored, and modes other than HOME, LEAVE and NIGHT update
        // none of them.
        switch (securityModeInfo.mMode) {
            case HOME:
                GlobalVars.homeSecurityModeDevInfoList = securityModeInfo.mDevices;
                break;
            case LEAVE:
                GlobalVars.leaveSecurityModeDevInfoList = securityModeInfo.mDevices;
                break;
            case NIGHT:
                GlobalVars.nightSecurityModeDevInfoList = securityModeInfo.mDevices;
                break;
            default:
                break;
        }

        // This log calls size() on all three per-mode lists, so each must already be non-null when
        // this callback runs.
        Log.e("securityModeInfoResp", "SylarexGlobalData.homeSecurityModeDevInfoList.size() =  "
                + GlobalVars.homeSecurityModeDevInfoList.size() + " ; "
                + "SylarexGlobalData.leaveSecurityModeDevInfoList.size() =  "
                + GlobalVars.leaveSecurityModeDevInfoList.size() + " ; "
                + "SylarexGlobalData.nightSecurityModeDevInfoList.size() =  "
                + GlobalVars.nightSecurityModeDevInfoList.size() + " ; ");

        Bundle b = new Bundle();
        b.putInt("action", action.ordinal());
        b.putString("homeId", currentHomeId);

        // The four notification flags of the mode are copied as booleans. Device and action lists
        // are reached through GlobalVars instead.
        b.putBoolean("mPhoneAlarm", securityModeInfo.mPhoneAlarm);
        b.putBoolean("mAppPush", securityModeInfo.mAppPush);
        b.putBoolean("mSlaveAlarm", securityModeInfo.mSlaveAlarm);
        b.putBoolean("mLocation", securityModeInfo.mLocation);
        SoLibraryInit.sendBroadcast(context, stateType, "securityModeInfoResp", null, b);
    }

}
