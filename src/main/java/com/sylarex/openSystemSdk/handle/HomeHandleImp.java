/*
 * Receives home-related callbacks from HomeHandleObserver and turns each into a
 * LocalBroadcastManager broadcast. Most go through SoLibraryInit.sendBroadcast with the state, an
 * event name and an Intent carrying ids such as homeId. Some callbacks first store their payload
 * in GlobalVars (home list, invite list, record list), and receivers read the data from there, so
 * each store comes before its send. The TCP callbacks queue a TcpRunnable on one lazily created
 * single-thread executor, so packets leave one at a time, in the order they were queued, off the
 * calling thread.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylarex.openSystemSdk.data.GlobalVars;
import com.sylarex.openSystemSdk.utils.TcpRunnable;
import com.gl.ActionFullType;
import com.gl.HomeHandleObserver;
import com.gl.HomeInfo;
import com.gl.RecordInfo;
import com.gl.StateType;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeHandleImp extends HomeHandleObserver {

    private Context context;
    /**
     * Created on the first TCP send and reused by all three send methods; its single worker keeps
     * sends in submission order.
     */
    private ExecutorService tcpSendExecutor;

    HomeHandleImp(Context context) {
        this.context = context;
    }

    @Override
    public void homeGetResp(StateType state) {
        // This is the fallback for any state other than OK and FAILED, so receivers listen for
        // three distinct action names.
        String action = "homeGetRepeat";
        switch (state) {
            case OK:
                // The list is refreshed before the broadcast so that receivers of homeGetOk read
                // the new data.
                GlobalVars.homeInfoList = GlobalVars.soLib.homeHandle.getHomeList();
                action = "homeGetOk";
                break;
            case FAILED:
                action = "homeGetFail";
                break;
            default:
                break;
        }
        // Unlike the other callbacks, this one broadcasts directly, with the state encoded in the
        // action name rather than passed to SoLibraryInit.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    @Override
    public void homeSetResp(StateType state, ActionFullType action, String homeId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        // For any action type other than the three handled, no "action" extra is set, and
        // receivers read null.
        switch (action) {
            case INSERT:
                intent.putExtra("action", "insert");
                break;
            case UPDATE:
                intent.putExtra("action", "update");
                break;
            case DELETE:
                intent.putExtra("action", "delete");
                break;
            default:
                break;
        }
        SoLibraryInit.sendBroadcast(context, state, "homeSet", intent, null);
    }

    @Override
    public void homeMemberGetResp(StateType state, String homeId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, state, "homeMemberGet", intent, null);
    }

    @Override
    public void homeMemberSetResp(StateType state, String homeId, String action, String account) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("action", action);
        intent.putExtra("account", account);
        SoLibraryInit.sendBroadcast(context, state, "homeMemberSet", intent, null);
    }

    @Override
    public void homeInviteGetResp(StateType state, ArrayList<HomeInfo> list) {
        Intent intent = new Intent();
        // The list is kept in GlobalVars rather than in the Intent, which carries no extras.
        GlobalVars.inviteHomeList = list;
        SoLibraryInit.sendBroadcast(context, state, "homeInviteGet", intent, null);
    }

    @Override
    public void homeInviteSetResp(StateType state, String operate, String homeId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        intent.putExtra("action", operate);
        SoLibraryInit.sendBroadcast(context, state, "homeInviteSet", intent, null);
    }

    @Override
    public void homeQuickDownloadResp(StateType state, String homeId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, state, "homeQuickDownload", intent, null);
    }

    @Override
    public void homeDeviceDownloadResp(StateType state, String homeId) {
        // The broadcast is sent only when a current home is set and its id matches; responses for
        // any other home are dropped. TextUtils.equals treats two null ids as equal.
        if (GlobalVars.currentHome != null) {
            if (TextUtils.equals(GlobalVars.currentHome.mHomeId, homeId)) {
                Intent intent = new Intent();
                intent.putExtra("homeId", homeId);
                SoLibraryInit.sendBroadcast(context, state, "homeDeviceDownload", intent, null);
            }
        }
    }

    @Override
    public void homeRoomsDownloadResp(StateType state, String homeId) {
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, state, "homeRoomsDownload", intent, null);
    }

    @Override
    public void homeRecordGetResp(StateType state, String homeId, int infoSize, ArrayList<RecordInfo> recordList) {
        // Only the list is kept; infoSize is not forwarded.
        GlobalVars.homeRecordInfos = recordList;
        Intent intent = new Intent();
        intent.putExtra("homeId", homeId);
        SoLibraryInit.sendBroadcast(context, state, "homeRecordGet", intent, null);
    }

    @Override
    public void homeSendTCPData(byte[] buf) {
        if (tcpSendExecutor == null) {
            tcpSendExecutor = Executors.newSingleThreadExecutor();
        }
        // The destination is the server IP and port held by soLib, read at send time.
        TcpRunnable runnable = new TcpRunnable(buf, GlobalVars.soLib.serverIP, GlobalVars.soLib.serverTCPPort);
        tcpSendExecutor.execute(runnable);
    }

    @Override
    public void homeSendTCPDataToIp(byte[] buf, String ip) {
        if (tcpSendExecutor == null) {
            tcpSendExecutor = Executors.newSingleThreadExecutor();
        }
        Log.e("serverTCPPort", "homeSendTCPJSONDataToIp: " + (int) GlobalVars.soLib.serverTCPPort);
        // Same as homeSendTCPData, except that the destination IP comes from the caller while the
        // port is still the server port.
        TcpRunnable runnable = new TcpRunnable(buf, ip, GlobalVars.soLib.serverTCPPort);
        tcpSendExecutor.execute(runnable);
    }

    @Override
    public void homeSendTCPJSONDataToIp(byte[] buf, String ip) {
        if (tcpSendExecutor == null) {
            tcpSendExecutor = Executors.newSingleThreadExecutor();
        }
        Log.e("serverTCPPort", "homeSendTCPJSONDataToIp: " + (int) GlobalVars.soLib.serverTCPPort);
        // The JSON payload is sent exactly like raw bytes, to the caller's IP on the server port.
        TcpRunnable runnable = new TcpRunnable(buf, ip, GlobalVars.soLib.serverTCPPort);
        tcpSendExecutor.execute(runnable);
    }

}
