/*
 * Requests the list of devices not yet bound, for all product types, and delivers the resulting
 * DeviceQueryUnbindEvent to the listener. queryWifiSockets replaces the stored context, builds a
 * device-type query and starts it asynchronously. The reply arrives in onEventMainThread, which
 * passes the list to onUnbindsQueried before notifying eventDataListener. On failure,
 * onAsyncException posts an event with a null list and command code 66, so the same handler runs.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.DeviceQueryUnbind;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.data.ZenlavexProduct;
import com.zenlavex.homemate.event.DeviceQueryUnbindEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 查询设备未绑定列表
 */
public class QueryUnbindsModel extends BaseRequestController {

    private String productType;

    public QueryUnbindsModel(Context context) {
        this.mContext = context;
    }

    /**
     * 查询设备未绑定列表
     */
    public void queryWifiSockets(Context context, boolean isWifiBox) {
        MyLogger.commLog().d("QueryUnbinds.queryWifiSockets");
        this.mContext = context;
        productType = ZenlavexProduct.ALL;
        Command command = CommandBuilder.buildDeviceTypeQuery(mContext, productType);
        doRequestAsync(context, this, command);
    }

    /**
     * 设备未绑定列表查询完成时回调此函数
     *
     * @param list   未绑定设备列表
     * @param serial 发起查询时的Serial
     * @param result 执行结果
     */
    public void onUnbindsQueried(ArrayList<DeviceQueryUnbind> list, long serial, int result) {

    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        DeviceQueryUnbindEvent deviceUnbindEvent = new DeviceQueryUnbindEvent(null, 66, serial, result);
        EventBus.getDefault().post(deviceUnbindEvent);
    }

    public final void onEventMainThread(DeviceQueryUnbindEvent event) {
        MyLogger.commLog().d("QueryUnbinds.onEventMainThread event.getDeviceUnbindList() = " + event.getDeviceUnbindList());

        long reSerial = event.getSerial();
        boolean needProcess = needProcess(reSerial);
        if (!needProcess || (event.getCmd() != 66)) {
            MyLogger.commLog().e("Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
            return;
        }
        // Here stopRequest takes no serial and runs before unregistering, and there is no
        // isUpdateData check, so every reply that passes the filter above is forwarded.
        stopRequest();
        unregisterEvent(this);

        // The list can be null, as on the failure path from onAsyncException; onUnbindsQueried
        // receives it unchanged.
        ArrayList<DeviceQueryUnbind> list = event.getDeviceUnbindList();

        onUnbindsQueried(list, reSerial, event.getResult());

        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
