/*
 * Modifies a room's name, floor and type on the server and keeps the local room table and the home
 * view in step. modifyRoom remembers the Room it was given and calls startModifyRoom, which sends
 * the command. The reply, or a failure posted by onAsyncException, comes back as a ModifyRoomEvent
 * with command 10. On result 0 the room from the event updates the stored name along with the
 * remembered image url; on result 26 the remembered room is deleted. Both cases post a
 * HomeViewRefreshEvent before the result callbacks.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.RoomDao;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.event.ModifyRoomEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public abstract class ModifyRoom extends BaseRequestController {
    private static final String TAG = ModifyRoom.class.getSimpleName();
    private Context mContext;
    private Room room;

    public ModifyRoom(Context context) {
        mContext = context;
    }

    public abstract void onModifyRoomResult(long serial, int result);

    /**
     * 修改房间多有属性
     *
     * @param room Room
     */
    public void modifyRoom(Room room) {
        // Only this path sets the room field; calling startModifyRoom directly leaves an earlier
        // or null room there, and that room decides the image url and the delete below.
        this.room = room;
        startModifyRoom(room.getUserName(),
                room.getRoomId(), room.getRoomName(), room.getFloorId(), room.getRoomType());
    }

    /**
     * 修改房间
     *
     * @param userName 用户名
     * @param roomId   房间ID
     * @param roomName 房间名称
     * @param floorId  楼ID
     * @param roomType 房间类型
     */
    public void startModifyRoom(String userName, String roomId, String roomName, String floorId, int roomType) {
        Command command = CommandBuilder.buildRoomModify(mContext, userName, roomId, roomName, floorId, roomType);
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
        EventBus.getDefault().post(new ModifyRoomEvent(10, serial, result, null));
    }

    public final void onEventMainThread(ModifyRoomEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 10) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) return;
            stopRequest(reSerial);
            if (event.getResult() == 0) {
                Room room = event.getRoom();
                if (room != null) {
                    RoomDao roomDao = RoomDao.getInstance();
                    // Without a remembered room, the image url passed on is empty.
                    String oldRoomUrl = "";
                    if (this.room != null) {
                        oldRoomUrl = this.room.getImgUrl();
                    }
                    roomDao.updRoomUrlAndName(oldRoomUrl, room.getRoomName(), room.getRoomId());
                }
                //通知刷新主页视图
                EventBus.getDefault().post(new HomeViewRefreshEvent(1));
            } else if (event.getResult() == 26 && room != null) {
                RoomDao.getInstance().delRoom(room.getRoomId());
                EventBus.getDefault().post(new HomeViewRefreshEvent(1));
            }

            onModifyRoomResult(reSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    public void stopModify() {
        stopRequest();
        unregisterEvent(this);
    }
}
