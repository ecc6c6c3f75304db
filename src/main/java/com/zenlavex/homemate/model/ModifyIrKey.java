/*
 * Renames an infrared key and updates the local key records once the server accepts the change.
 * startModifyIrKey keeps the uid, remote id, key id and new name in fields, builds the command and
 * sends it. The reply, or a failure event from onAsyncException, comes back as a ModifyIrKeyEvent
 * with command 64. On result 0 the handler renames the key in the DeviceIr table, the KKIr table
 * or both, depending on which ids were given, and then reports using the stored uid.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.DeviceIr;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DeviceIrDao;
import com.zenlavex.homemate.dao.KKIrDao;
import com.zenlavex.homemate.event.ModifyIrKeyEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public abstract class ModifyIrKey extends BaseRequestController {

    private Context mContext;
    private String mUid;
    private String mDeviceIrId;
    private String mKkIrId;
    private String mKeyName;

    public ModifyIrKey(Context context) {
        mContext = context;
    }

    /**
     * 修改按键名结果返回
     *
     * @param uid    网关uid
     * @param serial 流水号
     * @param result 修改结果
     */
    public abstract void onModifyIrKeyResult(String uid, long serial, int result);

    /**
     * 修改按键名
     *
     * @param uid         网关uid
     * @param userName    用户名
     * @param deviceIrId  遥控ID
     * @param kkIrId      按键ID
     * @param modifyKeyName 按键名
     */
    public void startModifyIrKey(String userName, String uid, String deviceIrId, String kkIrId, String modifyKeyName) {
        mUid = uid;
        mKeyName = modifyKeyName;
        mDeviceIrId = deviceIrId;
        mKkIrId = kkIrId;
        Command command = CommandBuilder.buildIrKeyBind(mContext, uid, userName, deviceIrId, kkIrId, modifyKeyName);
        command.getSerial();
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
        // The event carries only the command and serial; the uid for the callback comes from the
        // field set when the request started.
        EventBus.getDefault().post(new ModifyIrKeyEvent(64, serial, result));
    }

    public final void onEventMainThread(ModifyIrKeyEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 64) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) return;
            stopRequest(reSerial);
            if (event.getResult() == 0) {
                //修改设备按键名
                if (mDeviceIrId != null) {
                    DeviceIr deviceIr = DeviceIrDao.getInstance().selDeviceIrByUidAndDeviceIrId(mDeviceIrId);
                    deviceIr.setKeyName(mKeyName);
                    // The changed DeviceIr is written back through insertData rather than through
                    // an update call.
                    DeviceIrDao.getInstance().insertData(deviceIr);
                }
                //修改按键
                if (mKkIrId != null) {
                    KKIrDao.getInstance().updateKKIrName(mKkIrId, mKeyName);
                }
            }
            onModifyIrKeyResult(mUid, reSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }
}
