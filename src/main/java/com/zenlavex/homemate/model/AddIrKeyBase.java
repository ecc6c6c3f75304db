/*
 * Binds an infrared remote key by sending an asynchronous command and handling the cmd 63 reply on
 * the main thread. On result 0 it stores whichever of the returned DeviceIr and KKIr records are
 * present. Then it calls the subclass callback with the uid saved at start, and then the listener.
 * Exceptions come back through the same handler with both records null.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.DeviceIr;
import com.zenlavex.homemate.bo.KKIr;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DeviceIrDao;
import com.zenlavex.homemate.dao.KKIrDao;
import com.zenlavex.homemate.event.AddIrKeyEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 添加红外按键基类。
 */
public abstract class AddIrKeyBase extends BaseRequestController {

    private static final String TAG = AddIrKeyBase.class.getSimpleName();

    public abstract void onAddIrKeyResult(String uid, long serial, int result);

    private Context mContext;

    public AddIrKeyBase(Context context) {
        mContext = context;
    }

    @Override
    protected final void onAsyncException(String key, long serial, int result) {
        switch (result) {
            case 322:
                // Error 322 becomes 299; other codes are kept.
                result = 299;
                break;
        }
        // Both records are null, so a failure never reaches the inserts even if its result were 0.
        AddIrKeyEvent event = new AddIrKeyEvent(63, serial, result, null,
                null);
        EventBus.getDefault().post(event);
    }

    private String uid;

    public final void onEventMainThread(AddIrKeyEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 63) {
            unregisterEvent(this);
            // When isUpdateData is true the reply is dropped after unregistering, without stopping
            // the request or calling back.
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            if (event.getResult() == 0) {
                DeviceIr deviceIr = event.getDeviceIr();
                KKIr kkIr = event.getKkIr();
                // Each record is saved on its own, so a reply with only one of them still stores
                // that one.
                if (deviceIr != null) {
                    DeviceIrDao deviceIrDao = DeviceIrDao.getInstance();
                    deviceIrDao.insertData(deviceIr);
                }
                if (kkIr != null) {
                    KKIrDao kkIrDao = KKIrDao.getInstance();
                    kkIrDao.insertData(kkIr);
                }
            }
            onAddIrKeyResult(uid, reSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    public void startAddIrKey(String uid, String familyId, String deviceId, String remoteId, int networkType,
                              String deviceName, int pickModel, int pickNum) {
        // Saved before dispatch because the handler reports it to onAddIrKeyResult.
        this.uid = uid;
        Command command = CommandBuilder.buildRemoteKeyBind(mContext, uid, familyId, deviceId,
                remoteId, networkType, deviceName, pickModel, pickNum);
        doRequestAsync(mContext, this, command);
    }

}
