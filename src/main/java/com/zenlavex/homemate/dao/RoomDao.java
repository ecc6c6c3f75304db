package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Room;

import java.util.List;

/**
 * 房间数据表 (table room)
 */
public class RoomDao extends AbstractBaseDao<Room> {
    private static final RoomDao ourInstance = new RoomDao();

    public static RoomDao getInstance() {
        return ourInstance;
    }

    public RoomDao() {
        tableName = "room";
    }

    @Override
    public ContentValues getContentValues(Room o) {
        ContentValues values = getBaseContentValues(o);
        values.put("roomId", o.getRoomId());
        values.put("roomName", o.getRoomName());
        values.put("floorId", o.getFloorId());
        values.put("imgUrl", o.getImgUrl());
        values.put("sequence", o.getSequence());
        values.put("roomType", o.getRoomType());
        return values;
    }

    @Override
    public Room getSingleData(Cursor cursor) {
        Room o = new Room();
        setCommonEnd(cursor, o);
        o.setRoomId(cursor.getString(cursor.getColumnIndex("roomId")));
        o.setRoomName(cursor.getString(cursor.getColumnIndex("roomName")));
        o.setFloorId(cursor.getString(cursor.getColumnIndex("floorId")));
        o.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrl")));
        o.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        o.setRoomType(cursor.getInt(cursor.getColumnIndex("roomType")));
        return o;
    }

    @Override
    public void insertData(Room o) {
        super.insertData(o, "roomId = ?", new String[]{o.getRoomId()});
    }

    public void insRoom(Room room) {
        insertData(room);
    }

    public long updateRooms(List<Room> rooms) {
        return updateListData(rooms);
    }

    public void delRoom(String roomId) {
        deleteData("roomId = ?", new String[]{roomId});
    }

    /**
     * Sets a room's picture and name.
     */
    public void updRoomUrlAndName(String imgUrl, String roomName, String roomId) {
        ContentValues values = new ContentValues();
        values.put("imgUrl", imgUrl);
        values.put("roomName", roomName);
        updateColumn(values, "roomId = ?", new String[]{roomId});
    }

    /**
     * The family's rooms (those on its floors), in their order.
     */
    public List<Room> selAllRooms(String familyId) {
        return getListData("floorId in (select floorId from floor where familyId = ? and delFlag = 0)"
                + " order by sequence, createTime", new String[]{familyId});
    }

    public List<Room> selRoomsByFloor(String floorId) {
        return getListData("floorId = ? order by sequence, createTime", new String[]{floorId});
    }

    /**
     * The family's default room: the room of roomType -1 on one of its floors.
     */
    public Room selFamilyDefaultRoom(String familyId) {
        return getData("roomType = -1 and floorId in (select floorId from floor where familyId = ?)",
                new String[]{familyId});
    }

    public List<String> selFamilyAllRoomIds(String familyId) {
        return getArrayListData("roomId", "floorId in (select floorId from floor where familyId = ?)",
                new String[]{familyId});
    }

    /**
     * The names of a room's floor and of the room, {floorName, roomName}; empty texts when the
     * room is not in the family.
     */
    public String[] selFloorNameAndRoomName(String roomId, String familyId) {
        String[] names = new String[]{"", ""};
        Cursor cursor = null;
        synchronized (com.zenlavex.homemate.data.DBHelper.LOCK) {
            try {
                cursor = getDB().rawQuery("select floor.floorName, room.roomName from room join floor"
                        + " on room.floorId = floor.floorId where room.roomId = ? and floor.familyId = ?"
                        + " and room.delFlag = 0", new String[]{roomId, familyId});
                if (cursor.moveToFirst()) {
                    names[0] = cursor.getString(0) == null ? "" : cursor.getString(0);
                    names[1] = cursor.getString(1) == null ? "" : cursor.getString(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }
        return names;
    }
}
