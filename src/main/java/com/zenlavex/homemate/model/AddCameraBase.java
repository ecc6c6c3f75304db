/*
 * Sends an add-camera command limited to the remote-only request config and handles the cmd 54
 * reply on the main thread. On result 0 it stores the returned camera info and device locally.
 * Then it notifies the listener and, after that, the subclass callback. Exceptions come back
 * through the same handler as an AddCameraEvent with no camera info or device.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.CameraInfoDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.event.AddCameraEvent;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public abstract class AddCameraBase extends BaseRequestController {
    private Context mContext;

    private static final String TAG = AddCameraBase.class.getSimpleName();

    public AddCameraBase(Context context) {
        mContext = context;
    }

    public abstract void onAddCameraResult(String uid, long serial, int result, Device device);

    @Override
    protected final void onAsyncException(String key, long serial, int result) {
        switch (result) {
            case 322:
                // Error 322 becomes 302; other codes pass through.
                result = 302;
                break;
        }
        AddCameraEvent event = new AddCameraEvent(54, serial, result, null, null);
        EventBus.getDefault().post(event);
    }

    private String mUid;

    public final void onEventMainThread(AddCameraEvent event) {
        long reSerial = event.getSerial();
        // The cmd is fixed at 54, whatever cmd value was passed to startAddCamera.
        if (needProcess(reSerial) && event.getCmd() == 54) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            if (event.getResult() == 0) {
                CameraInfoDao cameraInfoDao = new CameraInfoDao();
                cameraInfoDao.insertData(event.getCameraInfo());
                DeviceDao deviceDao = DeviceDao.getInstance();
                deviceDao.insertData(event.getDevice());
            }
            // Here the listener runs before onAddCameraResult, so it sees the result before the
            // subclass does.
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
            onAddCameraResult(mUid, reSerial, event.getResult(), event.getDevice());
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    public void startAddCamera(String uid, String cameraUid, int cmd, String mac) {
        Command command = CommandBuilder.buildAddCamera(mContext, uid, cameraUid, cmd, mac);
        // The remote-only config is set before dispatch so the request is sent with it.
        command.setRequestConfig(RequestConfig.getOnlyRemoteConfig());
        // mUid is stored before the request starts because the handler passes it to
        // onAddCameraResult.
        mUid = uid;
        doRequestAsync(mContext, this, command);
    }
}
