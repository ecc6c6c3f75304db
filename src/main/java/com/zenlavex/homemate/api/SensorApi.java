/*
 * Static entry points for sensor data. Two methods read stored records right away through the
 * DAOs. The other two build a request model, attach a listener that turns the model's event into a
 * call on the caller's result listener, and then start the request, so their results arrive later
 * through that listener. The class is never instantiated, and the request models are built with
 * the inherited context.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.MessageLast;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.dao.MessageLastDao;
import com.zenlavex.homemate.dao.StatusRecordDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.StatusRecordEvent;
import com.zenlavex.homemate.model.SensorAverageModel;
import com.zenlavex.homemate.model.StatusRecordRequest;

import java.util.LinkedHashMap;
import java.util.List;

public class SensorApi extends ZenlavexApi {

    /**
     * Private so the class is used only through its static methods.
     */
    private SensorApi() {

    }

    /**
     * 获取历史数据
     */
    public static LinkedHashMap<String, List<StatusRecord>> getLocalRecord(String uid, String deviceId) {
        // Returns whatever grouping the shared StatusRecordDao instance produces for this uid and
        // device; the map keeps its keys in insertion order.
        return StatusRecordDao.getInstance().getShowRecord(uid, deviceId);
    }

    /**
     * 获取设备最后一条消息
     */
    public static MessageLast getMessageLast(String uid, String deviceId) {
        // A new MessageLastDao is created on each call, unlike the record methods, which use the
        // shared StatusRecordDao instance.
        MessageLastDao messageLastDao = new MessageLastDao();
        return messageLastDao.selMessageByDeviceId(uid, deviceId);
    }

    /**
     * 根据Type获取该报告在该设备中的编号
     */
    public static int getSequenceByType(int sensorType, String deviceId) {
        return StatusRecordDao.getInstance().getSequenceByType(sensorType, deviceId);
    }

    /**
     * 获取报告具体信息
     */
    public static void getRecordStatus(String uid, String deviceId, String messageId, int sensorType
            , int sequence, int count, final BaseResultListener.DataListListener baseResultListener) {
        // The model's own result callback is overridden with an empty body, so the result reaches
        // the caller only through the event listener attached below.
        StatusRecordRequest statusRecordRequest = new StatusRecordRequest(context) {
            @Override
            public void onStatusRecordRequestResult(int result, List<StatusRecord> statusRecordList, int sensorType) {
            }
        };
        statusRecordRequest.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (baseResultListener != null) {
                    // The cast assumes the model reports a StatusRecordEvent; the caller receives
                    // a one-element array holding only that event's record list.
                    StatusRecordEvent statusRecordEvent = (StatusRecordEvent) baseEvent;
                    Object[] results = {statusRecordEvent.statusRecordList};
                    baseResultListener.onResultReturn(baseEvent, results);
                }
            }
        });
        // The listener is attached before this call because the request starts here, and only a
        // listener already set can receive its result.
        statusRecordRequest.startStatusRecordRequest(uid, deviceId, getUserName()
                , messageId, sequence, sensorType, count);
    }

    /**
     * 获取1小时内平均数据
     */
    public static void getSensorHourAverage(String uid, Device device, final int currentHour
            , final BaseResultListener.DataListListener baseResultListener) {
        SensorAverageModel model = new SensorAverageModel(context);
        model.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                // Only a result of 0 is forwarded, and with null data, so the caller learns of
                // success but not the averages themselves; any other result is dropped without
                // calling the caller.
                if (baseEvent.getResult() == 0) {
                    if (baseResultListener != null) {
                        baseResultListener.onResultReturn(baseEvent, null);
                    }
                }
            }
        });
        // With a null device no query is sent, so the listener attached above never fires and the
        // caller gets no callback at all.
        if (device != null) {
            model.querySensorAverage(device.getUid(), uid, device.getDeviceId(), currentHour);
        }
    }
}
