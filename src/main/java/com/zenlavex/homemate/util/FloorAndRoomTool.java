/*
 * Works out which room ids count as default rather than user-created for a family, and turns them
 * into a quoted list for a SQL IN clause. getDefaultRoomIds gives the fixed set.
 * getDefaultRoomIdsSql widens it with room ids found on the family's gateway devices that match no
 * custom room. The two isDefaultRoom overloads test either a Room by its type or a bare id against
 * the fixed set.
 */
package com.zenlavex.homemate.util;

import android.text.TextUtils;

import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.GatewayServerDao;
import com.zenlavex.homemate.dao.RoomDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层和房间操作工具类
 *
 */
public class FloorAndRoomTool {

    /**
     * 获取默认的所有房间Id
     * 无房间：room_id = 空字符串(通用名)，"0"(某些协议中代表无房间)
     * 家房间：room_id = family_id
     * 一般房间：系统默认的一般房间Id
     */
    public static List<String> getDefaultRoomIds(String familyId) {
        List<String> defaultRoomIds = new ArrayList<>();
        defaultRoomIds.add("");
        defaultRoomIds.add("0");
        Room defaultRoom = RoomDao.getInstance().selFamilyDefaultRoom(familyId);
        if (defaultRoom != null) {
            String defaultRoomId = defaultRoom.getRoomId();
            defaultRoomIds.add(defaultRoomId);
        }
        if (!TextUtils.isEmpty(familyId)) {
            defaultRoomIds.add(familyId);
        }
        return defaultRoomIds;
    }

    /**
     * 获取所有默认的房间Id的sql语句
     */
    public static String getDefaultRoomIdsSql(String familyId) {
        StringBuffer sql = new StringBuffer();
        List<String> defaultRoomIds = FloorAndRoomTool.getDefaultRoomIds(familyId);
        // 自定义房间Id
        List<String> customRoomIds = RoomDao.getInstance().selFamilyAllRoomIds(familyId);
        //获取该家庭下面下面的网关集合
        List<String> networkSevers = GatewayServerDao.getInstance().selUids(familyId);
        // Selects the roomId values of devices whose uid belongs to this family's gateways and
        // whose roomId is not a custom room; group by collapses repeats.
        String condition = String.format("%s NOT IN (%s) and %s IN (%s) group by %s","roomId",
                SqlUtils.getInSQL(customRoomIds), "uid", SqlUtils.getInSQL(networkSevers)
                , "roomId");
        // 设备表中不属于自定义房间的房间Id也视为默认房间
        List<String> addDefaultRoomIds = DeviceDao.getInstance().getArrayListData("roomId", condition, null);
        // Only ids not already in the list are added, so the fixed entries keep their places at
        // the front.
        for (String roomId : addDefaultRoomIds) {
            if (!defaultRoomIds.contains(roomId)) {
                defaultRoomIds.add(roomId);
            }
        }
        int count = defaultRoomIds.size();
        // Joins the ids with commas, each in single quotes, e.g. r1 and f1 give 'r1','f1'; the
        // caller supplies the surrounding parentheses.
        for (int i = 0; i < count; i++) {
            String roomId = defaultRoomIds.get(i);
            if (i == count - 1) {
                sql.append("'" + roomId + "'");
            } else {
                sql.append("'" + roomId + "'" + ",");
            }
        }
        return sql.toString();
    }

    /**
     * 判断是否是默认家房间
     */
    public static boolean isDefaultRoom(Room room) {
        // Room type -1 marks the family's default room.
        if (room != null && -1 == room.getRoomType()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为默认房间(有: "", "0", family, system_defult_room, false: 正常的自定义房间Id)
     */
    public static boolean isDefaultRoom(String roomId, String familyId) {
        if (roomId != null) {
            // Queries the DAO on every call; a null familyId matches nothing through equals.
            Room defaultRoom = RoomDao.getInstance().selFamilyDefaultRoom(familyId);
            return roomId.equals(familyId) || roomId.equals("") || roomId.equals("0") || (defaultRoom != null && roomId.equals(defaultRoom.getRoomId()));
        }
        return false;
    }
}
