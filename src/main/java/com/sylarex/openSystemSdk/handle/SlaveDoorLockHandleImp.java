/*
 * Handles door-lock responses for a sub-device: record and password lists are stored in
 * GlobalVars, then each event is broadcast through SoLibraryInit.sendBroadcast. Every broadcast
 * carries the same two Intent extras, "homeId" and "subDeviceId", with the callback's deviceId
 * sent under the latter key. Set and verify callbacks store nothing and send only the ids, and
 * their ActionFullType argument is not forwarded. Several broadcast names differ from the method
 * names ("DoorLockRecordGet", "deviceDoorLockAppPwdVer", "fromDeviceDoorLockTempPwdListGet"), so
 * receivers must match these exact strings. Each GlobalVars field holds only the latest response,
 * whichever lock it came from.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sylarex.openSystemSdk.data.GlobalVars;
import com.gl.ActionFullType;
import com.gl.DoorLockAppPassword;
import com.gl.DoorLockPhysicalPassword;
import com.gl.DoorLockRecord;
import com.gl.DoorLockTempPassword;
import com.gl.DoorLockTempPasswordSet;
import com.gl.SlaveDoorLockObserver;
import com.gl.StateType;

import java.util.ArrayList;

public class SlaveDoorLockHandleImp extends SlaveDoorLockObserver {
    private Context context;

    /**
     * Package-private, so only classes in this package can create the handler.
     */
    SlaveDoorLockHandleImp(Context context) {
        this.context = context;
    }

    @Override
    public void fromDeviceDoorLockRecord(StateType stateType, String homeId, int deviceId,
                                         ArrayList<DoorLockRecord> recordList) {
        // The list is published before the broadcast so receivers can read it on arrival. The
        // broadcast name is "DoorLockRecordGet", not the method name.
        GlobalVars.doorLockRecordInfoList = recordList;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", deviceId);
        SoLibraryInit.sendBroadcast(context, stateType, "DoorLockRecordGet", intent, null);

    }

    @Override
    public void fromDeviceDoorLockAppPwdGet(StateType stateType, String homeId, int deviceId,
                                            ArrayList<DoorLockAppPassword> passwordList) {
        // Replaces the stored app-password list wholesale; a response for another lock overwrites
        // it.
        GlobalVars.appPasswordList = passwordList;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", deviceId);
        SoLibraryInit.sendBroadcast(context, stateType, "fromDeviceDoorLockAppPwdGet", intent, null);
    }

    @Override
    public void fromDeviceDoorLockAppPwdSet(StateType stateType, String homeId, int deviceId, ActionFullType type) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", deviceId);
        SoLibraryInit.sendBroadcast(context, stateType, "fromDeviceDoorLockAppPwdSet", intent, null);
    }

    @Override
    public void fromDeviceDoorLockAppPwdVer(StateType stateType, String homeId, int deviceId) {
        // Logs the state on every verify response at error level.
        Log.e("DoorLockManagerAty", "DoorLockManagerAty: onMyReceive  fromDeviceDoorLockAppPwdVer: " + stateType.name());
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", deviceId);
        // Sent as "deviceDoorLockAppPwdVer", without the "from" prefix the other events use.
        SoLibraryInit.sendBroadcast(context, stateType, "deviceDoorLockAppPwdVer", intent, null);
    }

    @Override
    public void fromDeviceDoorLockPhysicalPwdGet(StateType stateType, String homeId, int deviceId,
                                                 ArrayList<DoorLockPhysicalPassword> passwordList) {
        GlobalVars.physicalPasswords = passwordList;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", deviceId);
        SoLibraryInit.sendBroadcast(context, stateType, "fromDeviceDoorLockPhysicalPwdGet", intent, null);
    }

    @Override
    public void fromDeviceDoorLockPhysicalPwdSet(StateType stateType, String homeId, int deviceId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", deviceId);
        SoLibraryInit.sendBroadcast(context, stateType, "fromDeviceDoorLockPhysicalPwdSet", intent, null);
    }

    @Override
    public void fromDeviceDoorLockTempPwdList(StateType stateType, String homeId, int deviceId,
                                              ArrayList<DoorLockTempPassword> passwordList) {
        // Stored in GlobalVars.passwordList and broadcast as "fromDeviceDoorLockTempPwdListGet",
        // which differs from this method's name.
        GlobalVars.passwordList = passwordList;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", deviceId);
        SoLibraryInit.sendBroadcast(context, stateType, "fromDeviceDoorLockTempPwdListGet", intent, null);

    }

    @Override
    public void fromDeviceDoorLockTempPwdGet(StateType stateType, String homeId, int deviceId,
                                             DoorLockTempPasswordSet passwordInfo) {
        // A single temporary-password set is kept as the one being edited, replacing any earlier
        // one.
        GlobalVars.editPasswordInfo = passwordInfo;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", deviceId);
        SoLibraryInit.sendBroadcast(context, stateType, "fromDeviceDoorLockTempPwdGet", intent, null);
    }

    @Override
    public void fromDeviceDoorLockTempPwdSet(StateType stateType, String homeId, int deviceId, ActionFullType type) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("subDeviceId", deviceId);
        SoLibraryInit.sendBroadcast(context, stateType, "fromDeviceDoorLockTempPwdSet", intent, null);
    }
}
