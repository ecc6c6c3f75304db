/*
 * Sends a device-control payload built by CommandBuilder.buildPayloadMessage from a device ID, an
 * integer kValue and a JSON keys object, and returns the reply through the base controller's
 * listener. A failure becomes a DataToDeviceEvent with command code 189 on the EventBus. cancel
 * stops the pending request and drops the EventBus subscription, so this instance stops receiving
 * reply events.
 */
package com.zenlavex.homemate.model.tsmart;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.tsmart.DataToDeviceEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 设备命令请求类。
 */
public class DataToDeviceModel extends BaseRequestController {

    private static final String TAG = DataToDeviceModel.class.getSimpleName();
    private static DataToDeviceModel instance = new DataToDeviceModel();

    public static DataToDeviceModel getInstance() {
        return instance;
    }

    /**
     * 用户操控设备
     *
     * @param userId
     * @param familyId   家庭ID
     * @param infraredId 设备ID
     */
    public void sendData(String userId, String familyId, String infraredId, int kValue, JSONObject keys) {
        // keys is handed to the builder as given; nothing here copies or validates it.
        Command command = CommandBuilder.buildPayloadMessage(mContext, userId, familyId, infraredId, kValue, keys);
        doRequestAsync(mContext, this, command);
    }

    /**
     * 取消
     */
    public void cancel() {
        // Calls the no-argument stopRequest, not the per-serial form used when a reply arrives.
        stopRequest();
        unregisterEvent(this);
    }

    @Override
    protected final void onAsyncException(String uId, long serial, int errorCode) {
        DataToDeviceEvent event = new DataToDeviceEvent(189, serial, uId, errorCode);
        EventBus.getDefault().post(event);
    }

    /**
     * Matches the serial and command 189, then unsubscribes. If isUpdateData consumes the event it
     * returns early. Otherwise it stops the request for that serial and reports to the listener.
     */
    public final void onEventMainThread(DataToDeviceEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial)) {
            int cmd = event.getCmd();
            if (cmd == 189) {
                unregisterEvent(this);
                if (isUpdateData(serial, event.getResult())) {
                    return;
                }
                stopRequest(serial);
                if (eventDataListener != null) {
                    eventDataListener.onResultReturn(event);
                }
            }
        }
    }
}
