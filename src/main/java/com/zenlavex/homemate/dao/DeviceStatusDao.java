/*
 * Reads and writes rows of the deviceStatus table, one row per deviceId, and finds devices through
 * DeviceDao before picking their statuses. Single and batch lookups go through selDeviceStatus or
 * selDevicesStatuses. For devices whose type does not use real online status and whose uid makes
 * isVicenter300 return true, these set online to 1 on the returned objects only.
 * selRealDeviceStatus returns the stored row without that change. The update methods read the
 * current row, change fields and write every column back by deviceId, while updDeviceOnlineByUid
 * rewrites online for a whole uid in one statement.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备状态Dao。
 *
 */

public class DeviceStatusDao extends AbstractBaseDao<DeviceStatus> {
    /**
     * Created eagerly when the class loads; the private constructor sets tableName, which the
     * base-class queries and updDeviceOnlineByUid rely on.
     */
    private static DeviceStatusDao ourInstance = new DeviceStatusDao();

    private DeviceStatusDao() {
        tableName = "deviceStatus";
    }

    public static DeviceStatusDao getInstance() {
        return ourInstance;
    }

    /**
     * Lists every status column on top of the base ones; updDeviceStatus writes this whole set
     * back, so a column left out here would never be updated.
     */
    @Override
    public ContentValues getContentValues(DeviceStatus bo) {
        ContentValues values = getBaseContentValues(bo);
        values.put("statusId", bo.getStatusId());
        values.put("deviceId", bo.getDeviceId());
        values.put("value1", bo.getValue1());
        values.put("value2", bo.getValue2());
        values.put("value3", bo.getValue3());
        values.put("value4", bo.getValue4());
        values.put("online", bo.getOnline());
        values.put("alarmType", bo.getAlarmType());
        return values;
    }

    /**
     * 查询对应rgbw设备状态。
     *
     * @param rgbwMainDevice rgbw总开关设备。
     * @return 返回查询到的状态。
     */
    public DeviceStatus getRgbwMainStatus(Device rgbwMainDevice) {
        DeviceStatus mainStatus = null;
        DeviceStatus childStatus = null;
        // Every device sharing the main device's uid and extAddr is scanned. Type 19 supplies the
        // main status and any other type the child status, so with several children the last one
        // in the list wins.
        List<Device> devices = DeviceDao.getInstance().getDevicesByExtAddr(rgbwMainDevice.getUid(),
                rgbwMainDevice.getExtAddr());
        for (Device device : devices) {
            if (device.getDeviceType() == 19) {
                mainStatus = selDeviceStatus(device.getDeviceId());
            } else {// 查询子设备
                childStatus = selDeviceStatus(device.getDeviceId());
            }
        }
        // The child overrides only when its value1 is 0: main value1 1 with child value1 0 returns
        // main with value1 0. The change stays on the returned object and is not written to the
        // table.
        if (mainStatus != null && childStatus != null && childStatus.getValue1() == 0) {
            mainStatus.setValue1(0);
        }
        return mainStatus;
    }

    @Override
    public DeviceStatus getSingleData(Cursor cursor) {
        DeviceStatus deviceStatus = new DeviceStatus();
        // Columns are read by name through getColumnIndex, so the column order of the query does
        // not matter.
        deviceStatus.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        deviceStatus.setStatusId(cursor.getString(cursor.getColumnIndex("statusId")));
        deviceStatus.setValue1(cursor.getInt(cursor.getColumnIndex("value1")));
        deviceStatus.setValue2(cursor.getInt(cursor.getColumnIndex("value2")));
        deviceStatus.setValue3(cursor.getInt(cursor.getColumnIndex("value3")));
        deviceStatus.setValue4(cursor.getInt(cursor.getColumnIndex("value4")));
        deviceStatus.setOnline(cursor.getInt(cursor.getColumnIndex("online")));
        deviceStatus.setAlarmType(cursor.getInt(cursor.getColumnIndex("alarmType")));
        setCommonEnd(cursor, deviceStatus);
        return deviceStatus;
    }

    @Override
    public void insertData(DeviceStatus bo) {
        super.replaceData(bo);
    }

    /**
     * 需要进行设备子设备关系判断，用于获取该设备在不同家庭，是不是该用户的在线设备。
     *
     * @return is online,if online return true.
     */
    public boolean isOnline(String deviceId) {
        // Returns true whenever the device, its IR device or its status row cannot be found, so
        // unknown devices count as online.
        Device device = DeviceDao.getInstance().getDevice(deviceId);
        if (device != null) {
            DeviceStatus deviceStatus = null;
            int deviceType = device.getDeviceType();
            // For IR device types the status is read from the device found by the same uid and
            // extAddr instead of the one passed in; if that lookup finds nothing the method falls
            // through to true.
            if (DeviceUtil.isIrDeviceByDeviceType(deviceType)) {// IR设备,根据extAddr取uid
                String uid = device.getUid();
                String extAddr = device.getExtAddr();
                device = DeviceDao.getInstance().getIRDeviceByExtAddr(uid, extAddr);
            }
            if (device != null) {// 根据deviceId取在线状态
                // selRealDeviceStatus is used instead of selDeviceStatus so the forced-online rule
                // does not hide the stored value.
                deviceStatus = selRealDeviceStatus(device);
            }
            if (deviceStatus != null) {
                return deviceStatus.isOnline();
            }
        }
        return true;
    }

    /**
     * 通过allone设备（设备类型30）的uid加载状态。
     *
     * @param uid 设备的uid。
     * @return 状态对象
     */
    public DeviceStatus selAlloneStatus(String uid) {
        // A null device from the uid lookup is passed on and yields null.
        Device device = DeviceDao.getInstance().getWifiDeviceByUid(uid, 30);
        return selDeviceStatus(device);
    }

    /**
     * 根据设备获取设备状态。
     *
     * @param device 设备
     * @return device status
     */
    public DeviceStatus selDeviceStatus(Device device) {
        if (device == null) {
            return null;
        }
        String uid = device.getUid();
        String deviceId = device.getDeviceId();
        DeviceStatus mDeviceStatus = super.getData(String.format("%s= ? ", "deviceId"),
                new String[]{deviceId});
        int deviceType = device.getDeviceType();
        // Both conditions are needed: the type must not use real online status and the uid must
        // make isVicenter300 return true; otherwise the stored online value is returned unchanged.
        if (!DeviceUtil.isUseRealOnlineStatusDevice(deviceType) && mDeviceStatus != null) {
            if (ProductManage.getInstance().isVicenter300(uid)) {// 不使用真实在线状态的设备视为在线
                mDeviceStatus.setOnline(1);
            }
        }
        return mDeviceStatus;
    }

    /**
     * 根据设备id获取设备状态。
     *
     * @param deviceId 设备id
     * @return device status
     */
    public DeviceStatus selDeviceStatus(String deviceId) {
        // Returns null when no device has this id, even if a status row exists, because the
        // device's type and uid are needed for the online rule.
        Device device = DeviceDao.getInstance().getDevice(deviceId);
        return selDeviceStatus(device);
    }

    /**
     * 根据家庭编号获取设备状态。
     *
     * @param uid      用户编号
     * @param familyId 家庭编号
     * @return 该用户在家庭中设备状态列表
     */
    public List<DeviceStatus> selDeviceStatusByFamilyId(String uid, String familyId) {
        // Role 1 is passed with the family id to getDevicesByRoom, then all statuses are loaded in
        // one batch query.
        int masterRole = 1;
        List<Device> devices = DeviceDao.getInstance().getDevicesByRoom(uid, familyId, masterRole);
        return selDevicesStatuses(devices);
    }

    /**
     * 获取设备状态。
     *
     * @param uid 用户id
     * @return device status
     */
    public List<DeviceStatus> selDeviceStatuses(String uid) {
        // Reads by the uid column directly, so the forced-online rule of selDeviceStatus is not
        // applied to these results.
        List<DeviceStatus> deviceStatuses = super.getListData(String.format("%s= ? ", "uid"),
                new String[]{uid});
        return deviceStatuses;
    }

    /**
     * 根据房间编号获取设备状态。
     *
     * @param uid    用户编号
     * @param roomId 房间编号
     * @return 该用户在房间中设备状态列表
     */
    public List<DeviceStatus> selDeviceStatusesByRoom(String uid, String roomId) {
        List<Device> devices = DeviceDao.getInstance().getDevicesByRoom(uid, roomId, 1);
        return selDevicesStatuses(devices);
    }

    /**
     * 根据多个设备获取设备状态。
     *
     * @param devices 设备列表
     * @return 设备状态列表
     */
    public List<DeviceStatus> selDevicesStatuses(List<Device> devices) {
        List<DeviceStatus> deviceStatuses = new ArrayList<DeviceStatus>();
        // A null or empty list returns an empty, non-null list without querying.
        if (devices != null && !devices.isEmpty()) {
            String deviceId = "";
            String[] deviceIds = new String[devices.size()];
            Device device;
            // Keyed by deviceId so each returned status can find its device's type and uid; a
            // repeated id keeps the later device.
            Map<String, Device> deviceMap = new HashMap<String, Device>();
            for (int i = 0; i < devices.size(); i++) {
                device = devices.get(i);
                // One placeholder is added per device and the trailing comma is cut below; for
                // three devices the selection becomes deviceId in (?,?,?) with the three ids bound
                // in list order.
                deviceId += "?,";
                deviceIds[i] = String.valueOf(device.getDeviceId());
                deviceMap.put(device.getDeviceId(), device);
            }
            deviceId = deviceId.substring(0, deviceId.length() - 1); // 去掉最后的","号
            String selString = String.format("%s in (%s)", "deviceId", deviceId);
            deviceStatuses = super
                    .getListData(selString, deviceIds);
            DeviceStatus deviceStatus;
            // Only devices that have a status row appear in the result, and the result follows the
            // query's order rather than the input list's.
            for (int i = 0; i < deviceStatuses.size(); i++) {
                deviceStatus = deviceStatuses.get(i);
                device = deviceMap.get(deviceStatus.getDeviceId());
                int deviceType = device.getDeviceType();
                String uid = device.getUid();
                // Same forced-online rule as selDeviceStatus, applied to each status in memory.
                if (ProductManage.getInstance().isVicenter300(uid)) {
                    if (!DeviceUtil.isUseRealOnlineStatusDevice(deviceType)) {// 不使用真实在线状态的设备视为在线
                        deviceStatus.setOnline(1);
                    }
                }
            }
        }
        return deviceStatuses;
    }

    /**
     * 根据用户的id,设备的extAddr，选择对应的设备状态
     *
     * @param uid     uid
     * @param extAddr extAddr
     * @return Device Status
     */
    public DeviceStatus selIrDeviceStatus(String uid, String extAddr) {
        // Finds the IR device by uid and extAddr, then applies the single-device rules; null when
        // either step finds nothing.
        Device device = DeviceDao.getInstance().getIRDeviceByExtAddr(uid, extAddr);
        return selDeviceStatus(device);
    }

    /**
     * 根据设备 获取在线状态.
     *
     * @param device device
     * @return status, null if device is null or not found
     */
    public DeviceStatus selRealDeviceStatus(Device device) {
        if (device == null) {
            return null;
        }
        DeviceStatus deviceStatus = super.getData(String.format("%s= ? ", "deviceId"),
                new String[]{device.getDeviceId()});
        return deviceStatus;
    }

    /**
     * 更新Device在线状态。
     *
     * @param deviceId 设备编号
     * @param online   在线状态
     */
    public void updDeviceOnline(String deviceId, int online) {
        // Goes through selDeviceStatus, so nothing is written when the device or its status row is
        // missing; any forced online value is replaced by the given one before the write.
        DeviceStatus currentStatus = selDeviceStatus(deviceId);
        if (currentStatus != null) {
            currentStatus.setOnline(online);
            updDeviceStatus(currentStatus);
        }
    }

    /**
     * 通用方法，只要填充DeviceId/online就能改变设备的在线状态
     */
    public void updDeviceOnlineByDeviceId(String deviceId, int online) {
        // Works the same way as updDeviceOnline: read, set online, then write all columns back by
        // deviceId.
        DeviceStatus currentStatus = selDeviceStatus(deviceId);
        if (currentStatus != null) {
            currentStatus.setOnline(online);
            updDeviceStatus(currentStatus);
        }
    }

    /**
     * 更新Uid下全部设备的在线状态。
     *
     * @param uid    用户编号
     * @param online 在线状态
     */
    public void updDeviceOnlineByUid(String uid, int online) {
        String sql;
        // The value is bound as a string, and every row with this uid is updated even if it has no
        // matching device.
        String onlineValue = online + "";
        sql = String.format("update %s set %s = ? where %s= ?", tableName,
                "online", "uid");
        super.executeSql(sql, new String[]{onlineValue, uid});
    }

    /**
     * Update device state.
     *
     * @return 更新后的状态，未找到时为null
     */
    public DeviceStatus updDeviceStatus(String uid,
                                        String deviceId, int value1, int value2, int value3,
                                        int value4, int alarmType, int online, long updateTime) {
        // Only an existing row is changed; when the device or its status is missing nothing is
        // written and null is returned.
        DeviceStatus onAir = selDeviceStatus(deviceId);
        if (onAir != null) {
            onAir.setUid(uid);
            onAir.setDeviceId(deviceId);
            onAir.setValue1(value1);
            onAir.setValue2(value2);
            onAir.setValue3(value3);
            onAir.setValue4(value4);
            onAir.setAlarmType(alarmType);
            onAir.setUpdateTime(updateTime);
            onAir.setOnline(online);
            updDeviceStatus(onAir);
        }
        return onAir;
    }

    /**
     * 更新Device的状态。
     *
     * @param deviceStatus device
     */
    public void updDeviceStatus(DeviceStatus deviceStatus) {
        // Matches on deviceId alone, so every row with that id receives the same values.
        String where = String.format("%s= ? ", "deviceId");
        String[] whereArgs = new String[]{deviceStatus.getDeviceId()};
        super.updateColumn(getContentValues(deviceStatus), where, whereArgs);
    }
}
