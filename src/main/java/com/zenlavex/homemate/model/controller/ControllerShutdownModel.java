/*
 * Eagerly created singleton that turns a device's shutdown option on or off and stores the choice
 * locally once the reply confirms it. setShutdownEnabled prepares one DeviceSetting row with param
 * id enable_shutdown and the flag as text, then sends the command from
 * CommandBuilder.buildDeviceEnable. onEventMainThread saves the row through DeviceSettingDao only
 * on a successful reply with code 155. Failures are posted on the default EventBus so they follow
 * the same handler.
 */
package com.zenlavex.homemate.model.controller;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.event.ControllerOnOffEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

public class ControllerShutdownModel extends BaseRequestController {

    private static ControllerShutdownModel instance = new ControllerShutdownModel();
    /**
     * This holds the row from the latest call until the reply arrives. A newer call replaces it
     * before an earlier reply is handled.
     */
    private DeviceSetting shutdownSetting;

    private ControllerShutdownModel() {
    }

    public static ControllerShutdownModel getInstance() {
        return instance;
    }

    public void setShutdownEnabled(String uid, String userName, String deviceId, boolean enable_shutdown) {
        shutdownSetting = new DeviceSetting();
        shutdownSetting.setDeviceId(deviceId);
        shutdownSetting.setParamId("enable_shutdown");
        shutdownSetting.setParamType(DeviceSetting.ParmType.BOOL.ordinal());
        shutdownSetting.setParamValue(String.valueOf(enable_shutdown));

        Command command = CommandBuilder.buildDeviceEnable(mContext, uid, userName, deviceId, enable_shutdown);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        ControllerOnOffEvent event = new ControllerOnOffEvent(155, serial, uid, result);
        EventBus.getDefault().post(event);
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(ControllerOnOffEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 155) {
            // This is called before the isUpdateData check, so it also runs on the early return.
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }

            if (event.isSuccess()) {
                DeviceSettingDao.getInstance().insertData(shutdownSetting);
            }
            stopRequest(reSerial);

            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }
}
