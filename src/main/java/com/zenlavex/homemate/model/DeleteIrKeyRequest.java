/*
 * Sends a command to delete an IR key. On code 0 or 26 it removes the matching local records:
 * linkage outputs and the DeviceIr row when a deviceIrId was given, and a KK pulse or IR row when
 * an irId was given. startDeleteIrKey stores the uid, ids and type in fields that
 * onEventMainThread reads, so one instance handles one deletion at a time.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DeviceIrDao;
import com.zenlavex.homemate.dao.KKIrDao;
import com.zenlavex.homemate.dao.LinkageOutputDao;
import com.zenlavex.homemate.event.DeleteIrKeyEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * Subclasses implement onDeleteIrKeyResult and receive the uid stored by startDeleteIrKey, the
 * serial and the result.
 */
public abstract class DeleteIrKeyRequest extends BaseRequestController {

    private Context mContext;
    private String mUid;
    private String mDeviceIrId;
    private String kkIrId;
    private int type;

    public DeleteIrKeyRequest(Context context) {
        mContext = context;
    }

    public abstract void onDeleteIrKeyResult(String uid, long serial, int result);

    /**
     * The failure event carries empty ids. Because its result is a failure code, the handler
     * deletes nothing locally.
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // 65为删除按键命令
        EventBus.getDefault().post(new DeleteIrKeyEvent(65, serial, result, "", "", "", 0));
    }

    public final void onEventMainThread(DeleteIrKeyEvent event) {
        final long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 65) {
            unregisterEvent(this);
            boolean updateData = isUpdateData(serial, event.getResult());
            if (updateData) {
                return;
            }
            stopRequest(serial);
            int result = event.getResult();
            if (result == 0 || result == 26) {

                // Linkage outputs are matched by the uid and deviceIrId taken from the reply
                // event, while the DeviceIr row uses the stored mDeviceIrId.
                if (mDeviceIrId != null) {
                    //删除联动中使用该按键的输出
                    new LinkageOutputDao().delLinkageOutputByUidAndDeviceIrId(event.getUid(), event.getDeviceIrId());
                    //删除deviceIr
                    DeviceIrDao.getInstance().delDeviceIr(mDeviceIrId);
                }
                if (kkIrId != null) {
                    //删除KKirDeviceIr 或KKirPu
                    if (type == 1) {
                        KKIrDao.getInstance().deleteKKIrPluse(kkIrId);
                    } else {
                        KKIrDao.getInstance().delIrByIrId(kkIrId);
                    }
                }
                result = 0;
                // The event's result is also set to 0, so eventDataListener sees success as well.
                event.setResult(result);
            }
            onDeleteIrKeyResult(mUid, serial, result);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." +
                    "reSerial:" + serial + ",serial:" + mSerials);
        }
    }

    public void startDeleteIrKey(String userName, String uid, String deviceIrId, String irId, int type) {
        mUid = uid;
        mDeviceIrId = deviceIrId;
        kkIrId = irId;
        this.type = type;
        final Command command = CommandBuilder.buildIrCodeBind(mContext, uid, userName, deviceIrId, irId, type);
        doRequestAsync(mContext, this, command);
    }
}
