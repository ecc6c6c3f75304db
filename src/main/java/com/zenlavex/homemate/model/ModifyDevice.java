/*
 * Sends a device-modify command and, once the gateway accepts it, copies the changes into the
 * local device table. startModifyDevice keeps the new name, type, room and irDeviceId in fields
 * and sends the command. onEventMainThread later reads those fields to patch the stored Device, so
 * a second call before the reply overwrites what the first reply will apply. Devices tied to
 * others (infrared, multi-RF and linked types) also pass their room on to the child devices found
 * by ext address or uid. Send failures are posted as a ModifyDeviceEvent and follow the same path.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.event.ModifyDeviceEvent;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.FloorAndRoomTool;
import com.zenlavex.homemate.util.MyLogger;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Description:设备修改通用类
 */
public class ModifyDevice extends BaseRequestController {

    private static final String TAG = ModifyDevice.class.getSimpleName();
    private Context mContext;
    private String deviceId;
    /**
     * 设备名
     */
    private String deviceName;
    /**
     * 设备类型
     */
    private int deviceType;
    /**
     * 房间ID
     */
    private String roomId;
    /**
     * irDeviceId
     */
    private String irDeviceId;

    public ModifyDevice(Context context) {
        mContext = context;
    }

    /**
     * 设备设置结果返回
     *
     * @param uid    网关uid
     * @param serial 流水号
     * @param result 修改结果
     */
    public void onModifyDeviceResult(String uid, long serial, int result) {
    }

    /**
     * 修改设备
     *
     * @param uid          网关uid
     * @param userName     用户名
     * @param deviceName   deviceName
     * @param deviceType   deviceType
     * @param roomId       roomId
     * @param irDeviceId   irDeviceId
     * @param deviceId     deviceId
     * @param extAddress   extAddress
     */
    public void startModifyDevice(String uid, String userName, String deviceName, int deviceType, String roomId, String irDeviceId, String deviceId, String extAddress) {
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.irDeviceId = irDeviceId;
        this.deviceId = deviceId;
        String familyId = FamilyManage.getCurrentFamilyId();
        // A room that FloorAndRoomTool treats as the current family's default room is sent as an
        // empty id, and that empty id is also what gets stored locally on success.
        if (FloorAndRoomTool.isDefaultRoom(roomId, familyId)) {
            roomId = "";
        }
        this.roomId = roomId;
        Command command = CommandBuilder.buildDeviceModify(mContext, uid, userName, deviceId, deviceName, deviceType, roomId, irDeviceId, extAddress);
        doRequestAsync(mContext, this, command);
    }

    /**
     * 修改失败返回：发送异常
     *
     * @param uid    网关uid
     * @param serial 流水号
     * @param result 错误码
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // Command 73 and the request's serial route the failure through onEventMainThread; that
        // handler matches on the serial only and does not check the command code.
        EventBus.getDefault().post(new ModifyDeviceEvent(73, serial, result, uid, ""));
    }


    public final void onEventMainThread(ModifyDeviceEvent event) {
        long reSerial = event.getSerial();
        String uid = event.getUid();
        if (needProcess(reSerial)) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) return;
            stopRequest(reSerial);
            if (event.getResult() == 0) {//设备修改成功后，同步修改本地数据库信息。
                DeviceDao deviceDao = DeviceDao.getInstance();
                // If the device is no longer in the local table, nothing is written, but the
                // callbacks still run with the server's result.
                Device device = deviceDao.getDevice(deviceId);
                if (device != null) {
                    // The type is read before any change, so the multi-RF branch below chooses by
                    // the old type even when this request changes it.
                    int tempDeviceType = device.getDeviceType();
                    //修改设备命名
                    if (!deviceName.equals("") && !deviceName.equals(device.getDeviceName())) {
                        device.setDeviceName(deviceName);
                    }
                    //修改设备类型
                    if (deviceType != -1 && deviceType != device.getDeviceType()) {
                        device.setDeviceType(deviceType);
                    }
                    //修改房间
                    if (roomId != null && !roomId.equals(device.getRoomId())) {
                        device.setRoomId(roomId);
                    }
                    //修改irDeviceId
                    if (irDeviceId != null && !irDeviceId.equals(device.getIrDeviceId())) {
                        device.setIrDeviceId(irDeviceId);
                    }
                    // The first and third tests use the device after the changes, while the
                    // multi-RF test uses the type saved before them. For example, changing a
                    // type-30 device to 11 takes this first branch.
                    if (device.getDeviceType() == 11 || device.getAppDeviceId() == 10) {
                        deviceDao.updateDevice(device);
                        // Each infrared child sharing the gateway uid and ext address is moved to
                        // the parent's room, so the room follows the parent even when only the
                        // name changed.
                        List<Device> irSunDeviceList = deviceDao.getIRSunDeviceByExtAddr(device.getUid(), device.getExtAddr());
                        for (Device irSunDevice : irSunDeviceList) {
                            irSunDevice.setRoomId(device.getRoomId());
                            deviceDao.updateDevice(irSunDevice);
                        }
                    } else if (tempDeviceType == 30 || tempDeviceType == 67) {//多射频设备
                        deviceDao.updateDevice(device);
                        List<Device> deviceList = deviceDao.getAlloneOrRfChildDeviceByUid(device.getUid(), tempDeviceType);
                        for (Device alloneDevice : deviceList) {
                            // Children flagged by ProductManage.isRFSonExcludeRemote keep their
                            // own room.
                            if (!ProductManage.isRFSonExcludeRemote(alloneDevice)) {
                                alloneDevice.setRoomId(device.getRoomId());
                                deviceDao.updateDevice(alloneDevice);
                            }
                        }
                    } else if (DeviceUtil.isLinkedDevice(device.getDeviceType()) ||  ProductManage.isSkyRGBW(device) || device.getDeviceType() == 64) {//联动设备
                        deviceDao.updateDevice(device);
                        // Every device on the same ext address under this gateway is given the
                        // parent's room.
                        List<Device> allOneDeviceList = deviceDao.getDevicesByExtAddr(device.getUid(), device.getExtAddr());
                        for (Device alloneDevice : allOneDeviceList) {
                            alloneDevice.setRoomId(device.getRoomId());
                            deviceDao.updateDevice(alloneDevice);
                        }
                    } else {
                        deviceDao.updateDevice(device);
                    }
                }
            }
            // uid here is the one carried by the event, not a stored field.
            onModifyDeviceResult(uid, reSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

}
