/*
 * Adds a room by sending an asynchronous command and handling the cmd 8 reply on the main thread.
 * addRoom keeps the Room it was given and sends it under the current cached user name. On success
 * the handler fills in a missing image URL from the kept room, stores the room and posts
 * HomeViewRefreshEvent(1). After that come the subclass callback and the listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.RoomDao;
import com.zenlavex.homemate.event.AddRoomEvent;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 添加房间
 * 
 */
public abstract class AddRoomBase extends BaseRequestController {

    private static final String TAG = AddRoomBase.class.getSimpleName();

    public abstract void onAddRoomResult(Room room, int result);

    private Context mContext;

    public AddRoomBase(Context context) {
        mContext = context;
    }

    @Override
    protected final void onAsyncException(String key, long serial, int result) {
        switch (result) {
            case 322:
                // Error 322 becomes 272; other codes are kept.
                result = 272;
                break;
        }
        AddRoomEvent event = new AddRoomEvent(8, serial, result, null);
        EventBus.getDefault().post(event);
    }

    /**
     * Set only by addRoom; used by the handler to supply an image URL when the reply lacks one.
     */
    private Room mRoom;

    public final void onEventMainThread(AddRoomEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 8) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            Room room = event.getRoom();
            if (event.getResult() == 0) {
                // A null URL and the literal string "null" both count as missing; the returned
                // room itself is not null-checked here.
                if (mRoom != null && (room.getImgUrl() == null || "null".equals(room.getImgUrl()))) {
                    room.setImgUrl(mRoom.getImgUrl());
                }
                RoomDao roomDao = RoomDao.getInstance();
                roomDao.insRoom(room);
                // 添加房间成功发送通知
                EventBus.getDefault().post(new HomeViewRefreshEvent(1));
            }
            onAddRoomResult(room, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 添加房间
     */
    public void addRoom(Room room) {
        // A null room throws before anything is sent or stored.
        if (room == null) {
            throw new NullPointerException("Room is null");
        }
        mRoom = room;
        // The uid sent is the current user name from the cache, not an id taken from the room.
        String currentUserName = UserCache.getCurrentUserName(mContext);
        startAddRoom(currentUserName, room.getRoomName(), room.getFloorId(), room.getRoomType());
    }

    /**
     * This does not reset mRoom, so a room kept by an earlier addRoom call can still supply the
     * image URL.
     */
    public void startAddRoom(String uid, String roomName, String floorId, int type) {
        Command command = CommandBuilder.buildRoomAdd(mContext, uid, roomName, floorId, type);
        doRequestAsync(mContext, this, command);
    }

    public void stopAddRoom() {
        stopRequest();
        unregisterEvent(this);
    }

}
