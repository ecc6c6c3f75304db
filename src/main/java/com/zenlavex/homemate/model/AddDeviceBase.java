/*
 * Adds devices through three start methods: gateway devices (cmd 17), a device save (cmd 115) and
 * RF child devices (cmd 115). Each start records uid and cmd; cmd is read only when
 * onAsyncException builds a failure event. The main-thread handler accepts replies with cmd 17 or
 * 115. On success it may set the current cached user name on the device and then inserts it. The
 * subclass callback gets the device type, or -1 when no device came back.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.event.AddDeviceEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 添加设备基类。
 */
public abstract class AddDeviceBase extends BaseRequestController {

    private static final String TAG = AddDeviceBase.class.getSimpleName();

    public abstract void onAddDeviceResult(String uid, long serial, int result, int deviceType);

    private Context mContext;

    public AddDeviceBase(Context context) {
        mContext = context;
    }

    /**
     * Set by each start method and used only to tag failure events.
     */
    private int cmd;

    @Override
    protected final void onAsyncException(String key, long serial, int result) {
        switch (result) {
            case 322:
                // Error 322 becomes 274; other codes pass through.
                result = 274;
                break;
        }
        AddDeviceEvent event = new AddDeviceEvent(cmd, serial, result, null);
        EventBus.getDefault().post(event);
    }

    private String mUid;

    public final void onEventMainThread(AddDeviceEvent event) {
        long reSerial = event.getSerial();
        // Either cmd is accepted whichever start method ran; the serial check is what ties the
        // reply to this request.
        if (needProcess(reSerial) && (event.getCmd() == 17 || event.getCmd() == 115)) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            Device device = event.getDevice();
            if (event.getResult() == 0) {
                // On success the device is passed on without a null check; only devices that
                // ProductManage flags get the cached user name.
                if (ProductManage.isAlloneOrRfHubSunDevice(device)) {
                    device.setUserName(UserCache.getCurrentUserName(mContext));
                }
                DeviceDao deviceDao = DeviceDao.getInstance();
                deviceDao.insertData(device);
            }
            // Example: a failure from onAsyncException carries a null device, so the callback gets
            // -1.
            onAddDeviceResult(mUid, reSerial, event.getResult(), device == null ? -1 : device
                    .getDeviceType());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    public void startAddAlloneDevice(String uid, String familyId, String roomId,
                                     int type, String produceId, String name, String address, String key) {
        mUid = uid;
        cmd = 115;
        Command command = CommandBuilder.buildDeviceSave(mContext, uid, familyId, roomId, type,
                produceId, name, address, key);
        doRequestAsync(mContext, this, command);

    }

    public void startAddDevice(String uid, String familyId, String roomId, int deviceType, String
            produceId, String name, String gatewayId) {
        mUid = uid;
        cmd = 17;
        // The builder also gets the fixed string "acmehome" as its last argument.
        Command command = CommandBuilder.buildDeviceAdd(mContext, uid, familyId, roomId,
                deviceType, produceId, name, gatewayId, "acmehome");
        doRequestAsync(mContext, this, command);
    }

    public void startAddRfSonDevice(String uid, String familyId, int cmd, String
            rfHubId, int rfDeviceType, String rfDeviceName, String modelType, String
                                            rfAddress, String factoryCode) {
        mUid = uid;
        // The field cmd is forced to 115, while the cmd parameter goes to the builder unchanged;
        // the two can differ.
        this.cmd = 115;
        Command command = CommandBuilder.buildAppDeviceAdd(mContext, uid, familyId, cmd, rfHubId,
                rfDeviceType, rfDeviceName, modelType, rfAddress, factoryCode);
        doRequestAsync(mContext, this, command);
    }

}
