/*
 * Creates, modifies and deletes floors and rooms through static helpers. Each helper builds a
 * one-off anonymous request object, attaches a listener, then starts the request. The request's
 * own abstract result callback is left empty, so results reach the caller only through that
 * listener. Delete helpers pass the caller's BaseResultListener straight through. Add and modify
 * helpers wrap a DataListener so it also receives the Floor or Room taken from the typed event.
 * All requests share the application Context held in the static field.
 */
package com.zenlavex.homemate.api;

import android.content.Context;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.event.AddFloorEvent;
import com.zenlavex.homemate.event.AddRoomEvent;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.ModifyFloorEvent;
import com.zenlavex.homemate.event.ModifyRoomEvent;
import com.zenlavex.homemate.model.DeleteRoomRequest;
import com.zenlavex.homemate.model.ModifyFloor;
import com.zenlavex.homemate.model.ModifyRoom;
import com.zenlavex.homemate.model.AddFloorBase;
import com.zenlavex.homemate.model.AddRoomBase;
import com.zenlavex.homemate.model.DeleteFloorRequest;

/**
 * 楼层和房间相关类
 */
public class HouseApi extends ZenlavexApi {
    /**
     * Read once when the class loads; every request built by this class is constructed with this
     * same application context.
     */
    protected static final Context context = ViHomeApplication.getAppContext();

    /**
     * Private constructor, so the class is only reached through its static methods.
     */
    private HouseApi() {}

    /**
     * 删除楼层
     *
     * @param floorId
     * @param listener
     */
    public static void deleteFloor(String uid, String floorId, BaseResultListener listener) {
        // The empty override only satisfies the abstract class; the delete outcome is delivered
        // through the event listener set below.
        DeleteFloorRequest deleteFloorRequest = new DeleteFloorRequest(context) {
            @Override
            public void onDeleteFloorResult(long userFloorKey, int result, String floorId) {

            }
        };
        // The listener is attached before the request starts, so it is in place when a result
        // arrives; the caller gets the raw event with no extracted data.
        deleteFloorRequest.setEventDataListener(listener);
        deleteFloorRequest.startDeleteFloor(uid, floorId);
    }
    /**
     * 修改楼层
     *
     * @param floorId
     * @param name
     * @param remark
     * @param listener
     */
    public static void modifyFloor(String floorId, String name, String remark, BaseResultListener.DataListener listener) {
        ModifyFloor modifyFloor = new ModifyFloor(context) {

            @Override
            public void onModifyFloorResult(String floorId, long userFloorKey, int result) {

            }
        };
        // Adapter from the generic event callback to DataListener; with a null listener the event
        // is simply dropped.
        modifyFloor.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (listener != null) {
                    // The cast assumes ModifyFloor only reports ModifyFloorEvent; any other event
                    // type would throw ClassCastException here.
                    ModifyFloorEvent modifyFloorEvent = (ModifyFloorEvent) baseEvent;
                    listener.onResultReturn(baseEvent, modifyFloorEvent.getFloor());
                }
            }
        });
        // The floor id, name and remark are forwarded; the second argument is always null from
        // this helper.
        modifyFloor.startModifyFloor(floorId, null, name, remark);
    }

    /**
     * 添加楼层
     *
     * @param uid       用户编号
     * @param name      名称
     * @param remark   备注
     * @param listener  接口回调
     */
    public static void addFloor(String uid, String name,
                                String remark, BaseResultListener.DataListener listener) {

        // Same pattern as modifyFloor: empty result override, with the outcome routed through the
        // wrapping listener.
        AddFloorBase addFloorBase=new AddFloorBase(context){
            @Override
            public void onAddFloorResult(Floor floor, int result) {

            }
        };
        addFloorBase.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if(listener!=null){
                    AddFloorEvent event= (AddFloorEvent) baseEvent;
                    // The caller gets both the raw event, for its result code, and the Floor the
                    // event carries.
                    listener.onResultReturn(baseEvent,event.getFloor());
                }
            }
        });
        addFloorBase.startAddFloor(uid,name,remark);

    }

    /**
     * 删除房间
     *
     * @param roomId
     * @param listener
     */
    public static void deleteRoom(String uid, String roomId, BaseResultListener listener) {
        // Mirrors deleteFloor: no data is extracted, and the listener sees only the raw event.
        DeleteRoomRequest deleteRoomRequest = new DeleteRoomRequest(context) {
            @Override
            public void onDeleteRoomResult(String roomId, int result) {

            }
        };
        deleteRoomRequest.setEventDataListener(listener);
        deleteRoomRequest.startDeleteRoom(uid, roomId);
    }

    /**
     * 创建房间
     *
     * @param uid       用户编号
     * @param name      房间名称
     * @param remark
     * @param sort      排序位置
     * @param listener
     */
    public static void createRoom(String uid, String name, String remark, int sort,
                                  BaseResultListener.DataListener listener) {
        AddRoomBase addRoomBase = new AddRoomBase(context) {
            @Override
            public void onAddRoomResult(Room room, int result) {

            }
        };
        addRoomBase.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (listener != null) {
                    // The cast assumes an AddRoomEvent; the new Room it carries is handed to the
                    // listener.
                    AddRoomEvent event= (AddRoomEvent) baseEvent;
                    listener.onResultReturn(baseEvent,event.getRoom());
                }
            }
        });
        // The sort value goes through unchanged as the room's ordering position.
        addRoomBase.startAddRoom(uid, name, remark, sort);
    }

    /**
     * 修改房间信息
     *
     * @param room
     * @param listener
     */
    public static void modifyRoom(Room room, BaseResultListener.DataListener listener) {
        // The whole Room object is sent rather than separate fields, so every field set on it
        // becomes part of the request.
        ModifyRoom modifyRoom = new ModifyRoom(context) {
            @Override
            public void onModifyRoomResult(long userFloorKey, int result) {

            }
        };
        modifyRoom.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (listener != null) {
                    ModifyRoomEvent modifyRoomEvent = (ModifyRoomEvent) baseEvent;
                    // The listener gets the Room taken from the event, not the object passed in,
                    // so it may differ from the caller's input.
                    listener.onResultReturn(baseEvent, modifyRoomEvent.getRoom());
                }
            }
        });
        modifyRoom.modifyRoom(room);
    }
}
