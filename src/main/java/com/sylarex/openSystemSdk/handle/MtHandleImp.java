/*
 * Relays MTHandleObserver callbacks as local broadcasts. Callbacks that carry a StateType go
 * through SoLibraryInit.sendBroadcast with a Bundle of SN and homeId. Callbacks without a state,
 * such as state change, discovery, WiFi list and network setup, build their own Intent with a
 * fixed action name, several ending in "Resp". The MTS state list is stored in GlobalVars before
 * its broadcast, so receivers read it there.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylarex.openSystemSdk.data.GlobalVars;
import com.gl.MTHandleObserver;
import com.gl.MTSStateInfo;
import com.gl.StateType;

import java.util.ArrayList;

public class MtHandleImp extends MTHandleObserver {

    private static final String TAG = "MtHandleImp";

    private Context context;

    MtHandleImp(Context context) {
        this.context = context;
    }

    @Override
    public void fromServerMacCheckSN(StateType stateType, String SN, int type) {
        Log.e(TAG, "fromServerMacCheckSN: " + stateType.name() + " ; SN = " + SN + " ;type = " + type);
        Bundle bundle = new Bundle();
        bundle.putString("SN", SN);
        bundle.putInt("type", type);
        SoLibraryInit.sendBroadcast(context, stateType, "fromServerMacCheckSN", null, bundle);
    }

    @Override
    public void fromServerMTSGetState(StateType stateType, String homeId, String SN, ArrayList<MTSStateInfo> mtStateInfoList) {
        Log.e(TAG, "fromServerMTSGetState: " + stateType.name() + " ; SN = " + SN + " ;homeId = " + homeId);
        // Stored before the broadcast so that the receiver of fromServerMTSGetState finds the new
        // list.
        GlobalVars.mtStateInfoList = mtStateInfoList;
        Bundle bundle = new Bundle();
        bundle.putString("SN", SN);
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, stateType, "fromServerMTSGetState", null, bundle);
    }

    @Override
    public void fromServerMTSCtrl(StateType stateType, String homeId, String SN) {
        Log.e(TAG, "fromServerMTSCtrl: ");
        Bundle bundle = new Bundle();
        bundle.putString("SN", SN);
        bundle.putString("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, stateType, "fromServerMTSCtrl", null, bundle);
    }

    @Override
    public void fromServerMTSStateChange(String SN) {
        Log.e(TAG, "fromServerMTSStateChange: ");
        // No state is involved here, so the Intent is built directly, with SN as its only extra.
        Intent intent = new Intent("fromServerMTSStateChange");
        Bundle bundle = new Bundle();
        bundle.putString("SN", SN);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onDiscoverMTS(String mac, int IP) {
        Intent intent = new Intent("onDiscoverMTSResp");
        Bundle bundle = new Bundle();
        bundle.putString("Mac", mac);
        // The IP is passed on as the int received, without conversion, so receivers decode it
        // themselves.
        bundle.putInt("IP", IP);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onGetWifiList(String SSIDList) {
        // The SSID list arrives as one String and is forwarded unparsed.
        Log.e(TAG, "onGetWifiList: SSIDList = " + SSIDList  );
        Intent intent = new Intent("onGetWifiListResp");
        Bundle bundle = new Bundle();
        bundle.putString("SSIDList", SSIDList);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onSetNetworkInfo(byte errorCode) {
        Intent intent = new Intent("onSetNetworkInfoResp");
        Bundle bundle = new Bundle();
        // Stored as a byte, so receivers must read it with getByte.
        bundle.putByte("errorCode", errorCode);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


}
