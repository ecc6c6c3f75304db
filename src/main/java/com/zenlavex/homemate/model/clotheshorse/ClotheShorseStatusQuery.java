/*
 * Asks for the status of a list of clothes-horse devices and stores the answer locally.
 * queryStatus logs the list and calls sendQuery. sendQuery sends a device-list request, or answers
 * a null or empty list at once with result 354 after registering and recording the serial itself.
 * onEventMainThread accepts cmd 100 events that needProcess approves and stops the request. On
 * result 0 with a non-empty list it writes both status and countdown rows, then hands the event to
 * eventDataListener.
 */
package com.zenlavex.homemate.model.clotheshorse;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.ClotheShorseCountdownDao;
import com.zenlavex.homemate.dao.ClotheShorseStatusDao;
import com.zenlavex.homemate.event.clotheshorse.ClotheShorseAllStatusEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ClotheShorseStatusQuery extends BaseRequestController {
    /**
     * 查询列表中设备的晾衣架状态
     */

    private static final String TAG = ClotheShorseStatusQuery.class.getSimpleName();
    private Context mContext;


    public ClotheShorseStatusQuery(Context context) {
        this.mContext = context;
    }

    private void sendQuery(List<String> deviceLists) {
        // Built before the emptiness check so that the failure path also has a serial to report.
        Command command = CommandBuilder.buildDeviceListRequest(mContext,
                deviceLists);
        if (deviceLists == null || deviceLists.size() == 0) {
            registerEvent(this);
            mSerials.add(command.getSerial());
            onAsyncException(null, command.getSerial(), 354);
        } else {
            doRequestAsync(mContext, this, command);
        }
    }

    public void queryStatus(List<String> deviceLists) {
        MyLogger.commLog().d("QueryClotheShorseStatus.queryClotheShorseStatus deviceLists = " + deviceLists);
        sendQuery(deviceLists);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // Uses cmd 100, so the failure goes through the same handler as a real reply.
        EventBus.getDefault().post(new ClotheShorseAllStatusEvent(null,
                 100, serial,result));
    }


    public final void onEventMainThread(ClotheShorseAllStatusEvent event) {
        MyLogger.commLog().d("QueryClotheShorseStatus.onEventMainThread" +
                " event.getClotheShorseStatusList() = " + event.getClotheShorseAllStatusList());
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() ==  100) {
            stopRequest();
            unregisterEvent(this);
            int result = event.getResult();
            ArrayList<ClotheShorseAllStatus> clotheShorseAllStatusList = event.getClotheShorseAllStatusList();
            // A non-zero result or an empty list skips the database writes; the listener is still
            // called either way.
            if (result == 0) {
                if (clotheShorseAllStatusList != null && clotheShorseAllStatusList.size() != 0) {
                    new ClotheShorseStatusDao().updateListData(clotheShorseAllStatusList);
                    new ClotheShorseCountdownDao().insClotheShorseCountdown(clotheShorseAllStatusList);
                }
            }

            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial
                    + ",serial:" + mSerials);
        }
    }


}
