/*
 * Listens for new-device reports, acknowledges each one and hands the device or camera to a single
 * listener. init registers this object on the default EventBus and empties the set of joined keys;
 * destroy unregisters it and empties the set again. A device key is built from the extended
 * address and device id, and a camera key from the camera uid and an empty id. A camera key
 * already in the set is dropped without acknowledgement or notice, while devices are reported
 * every time. Only cameras are written to the database here.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.api.listener.OnNewDeviceListener;
import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.dao.CameraInfoDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.LinkageConditionDao;
import com.zenlavex.homemate.event.NewDeviceEvent;
import com.zenlavex.homemate.model.base.BaseAppToGatewayOrServer;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * @Description:新添加设备
 */
public class NewDeviceModel extends BaseAppToGatewayOrServer {

    private static final String TAG = NewDeviceModel.class.getSimpleName();
    private DeviceDao deviceDao = DeviceDao.getInstance();
    private OnNewDeviceListener listener;
    private LinkageConditionDao linkageConditionDao = new LinkageConditionDao();
    /**
     * Keys of devices and cameras reported since the last init; guarded by this object's monitor.
     */
    private Set<String> joinedKeys = new HashSet<>();


    /**
     * Example: extAddr "A1" and deviceId "D2" give "A1_D2"; a camera uid "C9" with an empty id
     * gives "C9_".
     */
    private String makeKey(String extAddr, String deviceId) {
        return extAddr + "_" + deviceId;
    }

    private void notifyNewCamera(CameraInfo cameraInfo) {
        if (listener != null) {
            listener.onNewCamera(cameraInfo);
        }
    }

    private void notifyNewDevice(Device device) {
        if (listener != null) {
            listener.onNewDevice(device);
        }
    }

    private void addJoined(String key) {
        synchronized (this) {
            joinedKeys.add(key);
        }
    }

    private void clearJoined() {
        synchronized (this) {
            joinedKeys.clear();
        }
    }

    private boolean isJoined(String key) {
        synchronized (this) {
            return joinedKeys.contains(key);
        }
    }

    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        synchronized (this) {
            if (joinedKeys != null) {
                joinedKeys.clear();
            }
        }
    }

    public void init(Context context) {
        this.mContext = context;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        clearJoined();
    }

    public void setListener(OnNewDeviceListener listener) {
        this.listener = listener;
    }

    public final void onEventMainThread(NewDeviceEvent event) {
        // The lock is on a string literal, which the JVM interns, so any code synchronizing on the
        // same literal shares this lock; the key helpers also take this object's monitor while it
        // is held.
        synchronized ("NEWDEVICE_LOCK") {
            String uid = event.getUid();
            // Events without a uid are ignored and are not acknowledged.
            if (StringUtil.isEmpty(uid)) {
                return;
            }
            boolean isCamera = false;
            String key = "";
            Device device = event.getDevice();
            // With no device the event is treated as a camera report even when its camera info is
            // null; then the key stays empty and nothing is stored.
            if (device == null) {
                CameraInfo cameraInfo = event.getCameraInfo();
                if (cameraInfo != null) {
                    key = makeKey(cameraInfo.getCameraUid(), "");
                    // Only cameras are checked against the set: a repeated camera key returns
                    // before the acknowledgement and before the camera is stored again.
                    if (isJoined(key)) {
                        MyLogger.commLog().e("onEventMainThread()-This camera(" + key + ") has been join in.");
                        return;
                    }
                    CameraInfoDao cameraInfoDao = new CameraInfoDao();
                    cameraInfoDao.insertData(cameraInfo);
                }
                isCamera = true;
            } else {
                key = makeKey(device.getExtAddr(), device.getDeviceId());
            }

            // Acknowledges command 37 with result 0 for this serial, for every device and for
            // cameras that got past the duplicate check.
            returnResult(uid, 37, event.getSerial(), 0);

            // Records the key so a later report of the same camera is dropped; an empty key is
            // recorded too.
            if (!isJoined(key)) {
                addJoined(key);
            }

            if (isCamera) {
                // Passes the event's camera info, which is null when the event had neither device
                // nor camera.
                notifyNewCamera(event.getCameraInfo());
            } else {
                notifyNewDevice(device);
                MyLogger.commLog().i("onEventMainThread()-callBack-device" + device);
            }
        }
    }
}
