/*
 * Deletes a room on the server and, on success, removes it locally. startDeleteRoom keeps the room
 * id and sends the command. The reply, or a failure posted by onAsyncException, arrives as a
 * DeleteRoomEvent with command 13. The handler then deletes the room, moves its devices to the
 * default room and posts a home refresh, before calling the subclass's onDeleteRoomResult and then
 * eventDataListener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.RoomDao;
import com.zenlavex.homemate.event.DeleteRoomEvent;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 删除房间请求。
 */
public abstract class DeleteRoomRequest extends BaseRequestController {

    private static final String TAG = DeleteRoomRequest.class.getSimpleName();

    private Context mContext;
    /**
     * Only one room id is held, so a second startDeleteRoom before the reply arrives changes which
     * room the reply acts on.
     */
    private String mRoomId;

    public DeleteRoomRequest(Context context) {
        mContext = context;
    }

    /**
     * 删除房间结果回调
     *
     * @param roomId 房间ID
     * @param result 返回结果
     */
    public abstract void onDeleteRoomResult(String roomId, int result);

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        DeleteRoomEvent event = new DeleteRoomEvent(13, serial, result, "");
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(DeleteRoomEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 13) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult()))
                return;
            stopRequest(reSerial);
            int result = event.getResult();
            // Result 26 is treated as success: both the local result and the event are set to 0,
            // so the subclass and eventDataListener both see 0.
            if (result == 26) {
                event.setResult(0);
                result = 0;
            }
            if (result == 0) {
                RoomDao.getInstance().delRoom(mRoomId);
                DeviceDao.getInstance().updateDeviceRoomToDefault(mRoomId, "");
                // 通知界面刷新房间
                EventBus.getDefault().post(new HomeViewRefreshEvent(1));
            }

            onDeleteRoomResult(mRoomId, result);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial
                    + ",serial:" + mSerials);
        }
    }

    public void startDeleteRoom(String uid, String roomId) {
        mRoomId = roomId;
        Command command = CommandBuilder.buildRoomDelete(mContext, uid, roomId);
        doRequestAsync(mContext, this, command);
    }

    public void stopDeleteRoom() {
        unregisterEvent(this);
        stopRequest();
    }
}
