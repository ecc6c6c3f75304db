/*
 * Builds display labels from the floor, room and device names of a device. Every public method
 * goes through selFloorNameAndRoomNameAndDeviceName. That method reads floors and rooms for the
 * family given by FamilyManage.getCurrentFamilyId and uses uid only to test for the default room.
 * The floor name appears only when the family has more than one floor, and the default room adds
 * no room name.
 */
package com.zenlavex.homemate.dao;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.util.FloorAndRoomTool;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;

/**
 * 设备模块公共方法类
 */
public class DeviceCommenDao extends BaseDao{

    /**
     * 获取用于绑定使用的设备名称
     *
     * @param uid
     * @param device
     * @return
     */
    public static String bindItemName(String uid, Device device) {
        String[] names = selFloorNameAndRoomNameAndDeviceName(uid, device);
        // Joins floor and room with no separator and puts a space before the device name, e.g.
        // "1F", "Kitchen", "Lamp" gives "1FKitchen Lamp".
        return names != null ? (names[0] + names[1] + " " + names[2]) : null;
    }


    public static String floorNameAndRoomName(String userId, Device device) {
        String[] names = selFloorNameAndRoomNameAndDeviceName(userId, device);
        // Returns "" when floor and room are both empty, otherwise "floor room"; e.g. a default
        // room in a family with several floors gives the floor name followed by a space.
        return names != null ? (StringUtil.isEmpty(names[0]) && StringUtil.isEmpty(names[1]) ? ""
                : (names[0] + " " + names[1])) : null;
    }

    public static String floorNameAndRoomNameByDeviceId(String userId, String deviceId) {
        String[] names = selFloorNameAndRoomNameAndDeviceId(userId, deviceId);
        return names != null ? (StringUtil.isEmpty(names[0]) && StringUtil.isEmpty(names[1]) ? ""
                : (names[0] + " " + names[1])) : null;
    }

    public static String[] selFloorNameAndRoomNameAndDeviceId(String userId, String deviceId) {
        // If DeviceDao has no device with this id, a null device is passed on, which yields an
        // array of three nulls.
        Device device = DeviceDao.getInstance().getDevice(deviceId);
        return selFloorNameAndRoomNameAndDeviceName(userId, device);
    }

    /**
     * 查询楼层名、房间名和设备名，默认房间不显示房间名
     *
     * @param uid    用户ID
     * @param device 设备
     * @return 一个长度为3的字符串数组，第1个为楼层名，第2个为房间名，第3个为设备名
     */
    public static String[] selFloorNameAndRoomNameAndDeviceName(String uid, Device device) {
        String[] names = new String[3];
        // Returns before the normalisation at the end, so all three entries stay null.
        if (device == null) {
            return names;
        }
        names[2] = device.getDeviceName();
        String roomId = device.getRoomId();
        if (FloorAndRoomTool.isDefaultRoom(roomId, uid)) {
            if (FloorAndRoomTool.isDefaultRoom(roomId, uid)) {
                // Falls back to getBuildDefaultFloor when no default floor is stored. The floor
                // name is set only if the family has more than one floor; otherwise floor and room
                // end up as "".
                Floor defaultFloor = FloorDao.getInstance().getDefaultFloor(FamilyManage.getCurrentFamilyId());
                if (defaultFloor == null) {
                    MyLogger.llog().e("getFloorNameAndRoomName()  default Floor is null ~");
                    defaultFloor = FloorDao.getInstance().getBuildDefaultFloor(FamilyManage.getCurrentFamilyId());
                }
                List<Floor> floors = FloorDao.getInstance().selAllFloorsAndDefault(FamilyManage.getCurrentFamilyId());
                if (floors != null && floors.size() > 1 && defaultFloor != null) {
                    names[0] = defaultFloor.getFloorName();
                    names[1] = "";
                }
            }
        } else {
            List<Floor> floors = FloorDao.getInstance().selAllFloorsAndDefault(FamilyManage.getCurrentFamilyId());
            // data is read as {floorName, roomName}; with a single floor, only the room name is
            // kept.
            String[] data = RoomDao.getInstance().selFloorNameAndRoomName(roomId, FamilyManage.getCurrentFamilyId());
            if (data != null && data.length == 2 && floors.size() > 1) {
                names[0] = data[0];
                names[1] = data[1];
            } else if (data != null && data.length == 2) {
                names[0] = "";
                names[1] = data[1];
            }
        }
        // Each entry that StringUtil.isEmpty reports as empty is set to "" before returning.
        if (StringUtil.isEmpty(names[0])) {
            names[0] = "";
        }
        if (StringUtil.isEmpty(names[1])) {
            names[1] = "";
        }
        if (StringUtil.isEmpty(names[2])) {
            names[2] = "";
        }
        return names;
    }
}
