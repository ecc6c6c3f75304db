/*
 * Queries averaged sensor data for one device and data key, caches a successful result in the
 * local sensor table and forwards the event to the listener. querySensorAverage stores userName,
 * deviceId and dataKey in fields, because saveSensorAverage reads them from there when the reply
 * arrives. Failures from onAsyncException go straight to the listener with a null data list and
 * never reach saveSensorAverage.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.SensorAverageDataDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.SensorAverageEvent;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;

/**
 * Purpose:查询传感器数据
 * 
 */
public class SensorAverageModel extends BaseRequestController {
    private String userName;
    private String deviceId;
    private String dataKey;

    public SensorAverageModel(Context context) {
        mContext = context;
    }

    /**
     * 保存传感器数据
     */
    private void saveSensorAverage(BaseEvent event) {
        if (event.getResult() == 0) {
            // The cast holds because the only caller passes its SensorAverageEvent.
            SensorAverageEvent senventEvent = (SensorAverageEvent) event;
            int dataType = senventEvent.getDataType();
            List list = senventEvent.getDataList();
            // Saving needs result 0, a non-null list and a non-empty userName. The dataType comes
            // from the event and is stored as its decimal string, so 2 becomes "2".
            if (list != null && !StringUtil.isEmpty(userName)) {
                SensorAverageDataDao sensorDao = new SensorAverageDataDao();
                sensorDao.updSensorData(userName, deviceId, "" + dataType, dataKey, list);
            }
        }
    }

    /**
     * 查询传感器数据
     * 
     * @param deviceId deviceId
     * @param dataKey 获取数据的key值
     * @param dataType 数据点类型
     */
    public void querySensorAverage(String deviceId, String userName, String dataKey, int dataType) {
        this.userName = userName;
        this.deviceId = deviceId;
        this.dataKey = dataKey;
        Command command = CommandBuilder.buildDeviceDataQuery(mContext, deviceId, userName, dataKey, dataType);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        SensorAverageEvent sensorAverageEvent = new SensorAverageEvent(163, serial, result, null);
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(sensorAverageEvent);
        }
    }

    public final void onEventMainThread(SensorAverageEvent event) {
        long reSerial = event.getSerial();
        boolean needProcess = needProcess(reSerial);
        if (!needProcess || (event.getCmd() != 163)) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
            return;
        }
        unregisterEvent(this);
        // When isUpdateData reports true for this serial and result, the handler returns without
        // stopping the request, saving or notifying.
        if (isUpdateData(reSerial, event.getResult())) {
            return;
        }
        stopRequest(reSerial);
        saveSensorAverage(event);
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
