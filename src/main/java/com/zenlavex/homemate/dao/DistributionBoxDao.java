/*
 * Caches electrical readings for each device in the distributionBoxData table, keyed by deviceId
 * and grouped by extAddr. updateData creates a row on first use and then sets one named column,
 * updateMainsAlarmMask sets the alarm mask along with a time, and updateVoltageData zeroes
 * mainsVoltage on the other rows that share an extAddr. isDataEable and getEableDeviceId count a
 * device as having usable data only while its row has mainsVoltage above 0. A voltage reset by
 * updateVoltageData therefore drops a port from that list until it reports again.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DistributionBoxCacheData;

import java.util.ArrayList;
import java.util.List;

/**
 * 配电盒数据Dao。
 *
 *
 */
public class DistributionBoxDao extends AbstractBaseDao {
    private static DistributionBoxDao ourInstance = new DistributionBoxDao();
    /**
     * Written to power, powerFactor and mainsCurrent when updateData creates a row; it is public
     * and not final, so other code can read or change it.
     */
    public static int DEFAULT_VALUE = -10000;

    public static DistributionBoxDao getInstance() {
        return ourInstance;
    }

    private DistributionBoxDao() {
        tableName = "distributionBoxData";
    }

    @Override
    public ContentValues getContentValues(BaseBo bo) {
        ContentValues contentValues = getBaseContentValues(bo);
        // The cast throws ClassCastException for any other BaseBo type.
        DistributionBoxCacheData distributionBoxCacheData = (DistributionBoxCacheData) bo;
        contentValues.put("uid", distributionBoxCacheData.getUid());
        contentValues.put("deviceId", distributionBoxCacheData.getDeviceId());
        contentValues.put("mainsCurrent", distributionBoxCacheData.getMainsCurrent());
        contentValues.put("power", distributionBoxCacheData.getPower());
        contentValues.put("powerFactor", distributionBoxCacheData.getPowerFactor());
        contentValues.put("mainsVoltage", distributionBoxCacheData.getMainsVoltage());
        contentValues.put("extAddr", distributionBoxCacheData.getExtAddr());
        contentValues.put("mainsAlarmMask", distributionBoxCacheData.getMainsAlarmMask());
        contentValues.put("currentOverload", distributionBoxCacheData.getCurrentOverload());
        contentValues.put("voltageOverload", distributionBoxCacheData.getVoltageOverload());
        return contentValues;
    }

    /**
     * Returns null when no row has this deviceId.
     */
    public DistributionBoxCacheData getDistributionBoxCacheData(String deviceId) {
        String selString = String.format("%s=? ", "deviceId");
        String[] selArgs = new String[]{deviceId};
        DistributionBoxCacheData distributionBoxCacheData = (DistributionBoxCacheData) super
                .getData(selString, selArgs);
        return distributionBoxCacheData;
    }


    public List<String> getEableDeviceId(List<Device> devices) {
        List<String> deviceIds = new ArrayList<>();
        if (devices != null && devices.size() > 0) {
            for (Device device : devices) {
                // Devices with endpoint 0 or 1 are skipped, and the rest are kept only if
                // isDataEable finds a positive voltage for their deviceId and extAddr. A null or
                // empty list gives an empty list.
                if (device.getEndpoint() <= 1) {
                    continue;
                }
                String deviceId = device.getDeviceId();
                String extAddr = device.getExtAddr();
                if (isDataEable(deviceId, extAddr)) deviceIds.add(deviceId);
            }
        }
        return deviceIds;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        DistributionBoxCacheData distributionBoxCacheData = new DistributionBoxCacheData();
        // Base columns are read first, then the cache fields by column name.
        setCommonEnd(cursor, distributionBoxCacheData);
        distributionBoxCacheData.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        distributionBoxCacheData.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        distributionBoxCacheData.setMainsCurrent(cursor.getInt(cursor.getColumnIndex("mainsCurrent")));
        distributionBoxCacheData.setPower(cursor.getInt(cursor.getColumnIndex("power")));
        distributionBoxCacheData.setPowerFactor(cursor.getInt(cursor.getColumnIndex("powerFactor")));
        distributionBoxCacheData.setMainsAlarmMask(cursor.getInt(cursor.getColumnIndex("mainsAlarmMask")));
        distributionBoxCacheData.setMainsVoltage(cursor.getInt(cursor.getColumnIndex("mainsVoltage")));
        distributionBoxCacheData.setExtAddr(cursor.getString(cursor.getColumnIndex("extAddr")));
        distributionBoxCacheData.setCurrentOverload(cursor.getInt(cursor.getColumnIndex("currentOverload")));
        distributionBoxCacheData.setVoltageOverload(cursor.getInt(cursor.getColumnIndex("voltageOverload")));
        return distributionBoxCacheData;
    }

    @Override
    public void insertData(BaseBo bo) {
        DistributionBoxCacheData distributionBoxCacheData = (DistributionBoxCacheData) bo;
        String selString = String.format("%s=? ", "deviceId");
        String[] selArgs = new String[]{distributionBoxCacheData.getDeviceId()};
        // The deviceId selection is passed to the base insert together with the object, so rows
        // are identified per device.
        super.insertData(bo, selString, selArgs);
    }

    /**
     * 查询表中电压值是否合法
     *
     * @param deviceId
     * @param extAddr
     * @return true-合法
     */

    public boolean isDataEable(String deviceId, String extAddr) {
        String mIsDate = "mainsVoltage";
        // All three conditions must hold; a row with mainsVoltage 0, or one stored under a
        // different extAddr, makes the method return false.
        String selString = String.format("%s=? and %s > ? and %s = ?", "deviceId", mIsDate, "extAddr");
        String[] selArgs = new String[]{deviceId, String.valueOf(0), extAddr};
        DistributionBoxCacheData distributionBoxCacheData = (DistributionBoxCacheData) super
                .getData(selString, selArgs);
        return distributionBoxCacheData != null;
    }

    /**
     * Synchronized so that the check-then-insert and the update run as one step on the shared
     * instance, which stops two callers from both creating a row for the same device.
     */
    public synchronized void updateData(String deviceId, String type, int value) {
        if (getInstance().getDistributionBoxCacheData(deviceId) == null) {
            DeviceDao deviceDao = DeviceDao.getInstance();
            Device device = deviceDao.getDevice(deviceId);
            DistributionBoxCacheData distributionBoxCacheData = new DistributionBoxCacheData();
            distributionBoxCacheData.setDeviceId(deviceId);
            // If the device is unknown the row is created without an extAddr, so isDataEable
            // cannot match it by extAddr.
            if (device != null)
                distributionBoxCacheData.setExtAddr(device.getExtAddr());
            distributionBoxCacheData.setPower(DEFAULT_VALUE);
            distributionBoxCacheData.setPowerFactor(DEFAULT_VALUE);
            distributionBoxCacheData.setMainsCurrent(DEFAULT_VALUE);
            getInstance().insertData(distributionBoxCacheData);
        }
        // type is formatted into the SQL as a column name rather than bound, so it must be an
        // existing column of the table; only value and deviceId are bound.
        String sqlString = String.format("update %s set %s = ? where %s = ?", tableName, type, "deviceId");
        executeSql(sqlString, new String[]{String.valueOf(value), deviceId});
    }

    public void updateMainsAlarmMask(String deviceId, int mainsAlarmMask, long value4) {
        // The value4 argument is stored in updateTime; a null deviceId returns without writing.
        if (deviceId == null) return;
        String updateMainsAlarmMaskSql = String.format("update %s set %s = ?, %s = ? where %s = ? ", tableName,
                "mainsAlarmMask", "updateTime", "deviceId");
        executeSql(updateMainsAlarmMaskSql, new String[]{String.valueOf(mainsAlarmMask), String.valueOf(value4),
                deviceId});
    }

    //出现其他端口上报数据,若其他端口有数据且丢失,继续维持原值,电压归0
    public synchronized void updateVoltageData(String extAddr, String deviceId) {
        if (extAddr == null || deviceId == null) return;
        // Every row with the same extAddr except the reporting deviceId gets mainsVoltage 0, which
        // makes isDataEable return false for those ports.
        String sqlString = String.format("update %s set %s = ? where %s = ? and %s != ?", tableName,
                "mainsVoltage", "extAddr", "deviceId");
        executeSql(sqlString, new String[]{String.valueOf(0), extAddr, deviceId});
    }

}
