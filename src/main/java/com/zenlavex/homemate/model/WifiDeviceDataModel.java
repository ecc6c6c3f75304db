/*
 * Queries stored data points of a Wi-Fi device from a start time, with a page size and key, and
 * passes the matching QueryWifiDeviceDataEvent to the listener. The request uid is the current
 * user name from UserCache. The failure event from onAsyncException carries the current user id,
 * the fixed values -1, -1 and 0, and a null list, and is posted on the EventBus with command code
 * 147.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.QueryWifiDeviceDataEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public class WifiDeviceDataModel extends BaseRequestController {

    private Context context;

    public WifiDeviceDataModel(Context context) {
        this.context = context;
    }

    public void cancelQuery() {
        unregisterEvent(this);
        stopRequest();
    }

    public void queryWifiDeviceData(String userName, String deviceId, long startTime, int size, String key) {
        String uid = UserCache.getCurrentUserName(context);
        Command command = CommandBuilder.buildUserDataLoad(context, uid, userName, deviceId, startTime, size, key);
        doRequestAsync(context, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        QueryWifiDeviceDataEvent queryWifiDeviceDataEvent = new QueryWifiDeviceDataEvent(147, serial, result, UserCache.getCurrentUserId(context), -1, -1, 0L, null);
        EventBus.getDefault().post(queryWifiDeviceDataEvent);
    }

    public final void onEventMainThread(QueryWifiDeviceDataEvent event) {
        long reSerial = event.getSerial();
        boolean needProcess = needProcess(reSerial);
        if (!needProcess || (event.getCmd() != 147)) {
            return;
        }
        // Only stopSendTask runs here: unlike cancelQuery, this handler calls neither
        // unregisterEvent nor isUpdateData before notifying the listener.
        stopSendTask(reSerial);
        MyLogger.commLog().d("QueryWifiDeviceDataEvent-eventDataListener:" + eventDataListener);
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
