/*
 * Eagerly created singleton that sends a device's protection settings and saves them locally once
 * the device confirms. setProtect first builds three DeviceSetting rows for the protect flag,
 * electric value and electric time, then sends the command. onEventMainThread writes those rows
 * through DeviceSettingDao only on a successful reply with code 156. Failures are posted on the
 * default EventBus, so they take the same handler path.
 */
package com.zenlavex.homemate.model.controller;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.event.ControllerProtectEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

public class ControllerProtectModel extends BaseRequestController {

    private static ControllerProtectModel instance = new ControllerProtectModel();
    /**
     * These hold the pending rows from the last setProtect call. The success handler saves
     * whatever they hold when the reply arrives, so a second call made before that reply replaces
     * them.
     */
    private DeviceSetting protectSetting;
    private DeviceSetting electricValueSetting;
    private DeviceSetting electricTimeSetting;

    private ControllerProtectModel() {
    }

    public static ControllerProtectModel getInstance() {
        return instance;
    }

    public void setProtect(String uid, String userName, String deviceId, boolean enable_protect, int electric_value, int electric_time) {
        protectSetting = new DeviceSetting();
        protectSetting.setDeviceId(deviceId);
        protectSetting.setParamId("enable_protect");
        protectSetting.setParamType(DeviceSetting.ParmType.BOOL.ordinal());
        // String.valueOf stores the boolean as text, so true becomes "true", typed with the BOOL
        // ordinal. The int rows below use the INT ordinal, so 30 becomes "30".
        protectSetting.setParamValue(String.valueOf(enable_protect));

        electricValueSetting = new DeviceSetting();
        electricValueSetting.setDeviceId(deviceId);
        electricValueSetting.setParamId("electric_value");
        electricValueSetting.setParamType(DeviceSetting.ParmType.INT.ordinal());
        electricValueSetting.setParamValue(String.valueOf(electric_value));

        electricTimeSetting = new DeviceSetting();
        electricTimeSetting.setDeviceId(deviceId);
        electricTimeSetting.setParamId("eletric_time");
        electricTimeSetting.setParamType(DeviceSetting.ParmType.INT.ordinal());
        electricTimeSetting.setParamValue(String.valueOf(electric_time));

        Command command = CommandBuilder.buildDeviceProtect(mContext, uid, userName, deviceId, enable_protect, electric_value, electric_time);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        ControllerProtectEvent event = new ControllerProtectEvent(156, serial, uid, result);
        EventBus.getDefault().post(event);
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(ControllerProtectEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 156) {
            // This runs before the isUpdateData check, so it also happens on the early-return
            // path.
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }

            if (event.isSuccess()) {
                DeviceSettingDao.getInstance().insertData(protectSetting);
                DeviceSettingDao.getInstance().insertData(electricValueSetting);
                DeviceSettingDao.getInstance().insertData(electricTimeSetting);
            }
            // stopRequest and the listener run whether or not the reply was a success.
            stopRequest(reSerial);

            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }
}
