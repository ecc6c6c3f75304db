/*
 * Eagerly created singleton that sends a new device order and, on success, writes each device's
 * position as a sort_weight setting. sortDevices builds the command from the id list with
 * CommandBuilder.buildDeviceListDelete, adds one DeviceSetting per id to the shared list, then
 * sends. Failures are posted on the default EventBus with code 154, so they reach
 * onEventMainThread too.
 */
package com.zenlavex.homemate.model.controller;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.event.ControllerSortEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序
 */
public class ControllerSortModel extends BaseRequestController {
    private static ControllerSortModel instance = new ControllerSortModel();
    /**
     * These rows are passed to updateListData on a successful reply; sortDevices appends to this
     * list on each call.
     */
    private List<DeviceSetting > sortSettings=new ArrayList<>();

    private ControllerSortModel() {
    }

    public static ControllerSortModel getInstance() {
        return instance;
    }

    public void sortDevices(String uid, String userName,List<String> deviceIds) {
        Command command = CommandBuilder.buildDeviceListDelete(mContext, uid, userName, deviceIds);
        for(int i=0;i<deviceIds.size();i++){
            DeviceSetting sortSetting = new DeviceSetting();
            sortSetting.setDeviceId(deviceIds.get(i));
            sortSetting.setParamId("sort_weight");
            sortSetting.setParamType(DeviceSetting.ParmType.INT.ordinal());
            // Weights are 1-based list positions: ids [a, b, c] give a="1", b="2", c="3". An empty
            // list adds no rows, but the command is still sent.
            sortSetting.setParamValue(String.valueOf(i+1));
            sortSettings.add(sortSetting);
        }
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        ControllerSortEvent event = new ControllerSortEvent(154, serial, uid, result);
        EventBus.getDefault().post(event);
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(ControllerSortEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 154) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }

            if (event.isSuccess()) {
                DeviceSettingDao.getInstance().updateListData(sortSettings);
            }

            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }
}
