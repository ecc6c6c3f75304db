/*
 * Renames a floor through the server and mirrors the outcome in the local floor table.
 * startModifyFloor stores the floor id, new name and uid in fields and sends the command. The
 * reply, or a failure posted by onAsyncException, comes back as a ModifyFloorEvent with command 9
 * and the request's serial. The handler renames the floor on result 0 and removes it locally on
 * result 26, then calls onModifyFloorResult and any eventDataListener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.FloorDao;
import com.zenlavex.homemate.event.ModifyFloorEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public abstract class ModifyFloor extends BaseRequestController {
    private static final String TAG = ModifyFloor.class.getSimpleName();
    private Context mContext;

    private String modifyFloorName;
    private String floorId;
    private String uid;

    public ModifyFloor(Context context) {
        mContext = context;
    }

    public abstract void onModifyFloorResult(String uid, long serial, int result);

    /**
     * 修改楼层名称
     *  @param userName      用户名
     * @param uid           网关ID
     * @param floorId       楼层ID
     * @param modifyFloorName 需要修改的楼层名称
     */
    public void startModifyFloor(String userName, String uid, String floorId, String modifyFloorName) {
        this.uid = uid;
        this.modifyFloorName = modifyFloorName;
        this.floorId = floorId;
        // The uid is kept only for the callback; the command itself is built from the user name,
        // floor id and name.
        Command command = CommandBuilder.buildFloorModify(mContext, userName, floorId, modifyFloorName);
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
        EventBus.getDefault().post(new ModifyFloorEvent(9, serial, result,null));
    }

    public final void onEventMainThread(ModifyFloorEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 9) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) return;
            stopRequest(reSerial);
            if (event.getResult() == 0) {
                FloorDao.getInstance().updateFloorNickName(modifyFloorName, floorId);
            } else if (event.getResult() == 26) {
                // Result 26 deletes the local floor row instead of renaming it; no other nonzero
                // result changes the table.
                FloorDao.getInstance().delFloorByFloorId(floorId);
            }
            onModifyFloorResult(uid, reSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
            MyLogger.kLog().w(event);
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * stopRequest runs before unregisterEvent here, the reverse of the order used in the reply
     * handler.
     */
    public void stopModifyFloor() {
        stopRequest();
        unregisterEvent(this);
    }
}
