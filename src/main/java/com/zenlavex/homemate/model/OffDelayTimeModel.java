/*
 * Singleton that sends a command setting a device's off-delay time and its enable flag, and stores
 * both values locally once the device reports success. setOffDelayTime prepares two DeviceSetting
 * records, keeps them in fields and starts the async request. onEventMainThread later consumes the
 * matching OffDelayTimeEvent. onAsyncException posts a failure event with the same command code on
 * the EventBus, so failures reach the same handler.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.event.OffDelayTimeEvent;

import de.greenrobot.event.EventBus;

public class OffDelayTimeModel extends BaseRequestController {

    private static OffDelayTimeModel INSTANCE = new OffDelayTimeModel();
    /**
     * These pending settings are written to storage only when the reply result is 0; calling
     * setOffDelayTime again before the reply replaces both.
     */
    private DeviceSetting offDelaySetting;
    private DeviceSetting enableSetting;

    private OffDelayTimeModel() {
    }

    public static OffDelayTimeModel getInstance() {
        return INSTANCE;
    }

    public void setOffDelayTime(String userName, String uid, String deviceId, int offDelayTime, boolean enable) {
        offDelaySetting = new DeviceSetting();
        offDelaySetting.setDeviceId(deviceId);
        offDelaySetting.setParamId("off_delay_time");
        offDelaySetting.setParamType(DeviceSetting.ParmType.INT.ordinal());
        // Values are stored as text with a type tag: an offDelayTime of 30 is saved as "30" with
        // INT, and enable true as "true" with BOOL.
        offDelaySetting.setParamValue(String.valueOf(offDelayTime));

        enableSetting = new DeviceSetting();
        enableSetting.setDeviceId(deviceId);
        enableSetting.setParamId("off_delay_enable");
        enableSetting.setParamType(DeviceSetting.ParmType.BOOL.ordinal());
        enableSetting.setParamValue(String.valueOf(enable));

        Command command = CommandBuilder.buildLedDelayEnable(mContext, uid, userName, deviceId, offDelayTime, enable);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        OffDelayTimeEvent offDelayTimeEvent = new OffDelayTimeEvent(119, serial, uid, result);
        EventBus.getDefault().post(offDelayTimeEvent);
    }

    public final void onEventMainThread(OffDelayTimeEvent event) {
        long serial = event.getSerial();
        if (!needProcess(serial) || event.getCmd() != 119) {
            return;
        }
        unregisterEvent(this);
        if (isUpdateData(serial, event.getResult())) {
            return;
        }
        stopRequest(serial);
        int result = event.getResult();
        if (result == 0) {
            DeviceSettingDao.getInstance().insertData(offDelaySetting);
            DeviceSettingDao.getInstance().insertData(enableSetting);
        }
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
