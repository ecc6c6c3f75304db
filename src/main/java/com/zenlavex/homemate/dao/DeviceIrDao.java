/*
 * Keeps infrared command records in the deviceIr table through one eagerly created shared
 * instance. It supplies the row mapping (getContentValues and getSingleData) that the generic
 * helpers of AbstractBaseDao call, and adds lookups keyed by deviceIrId or by the deviceId and
 * command pair. Writes go through the base class's replaceData or its match-conditioned
 * insertData.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.DeviceIr;

import java.util.List;

public class DeviceIrDao extends AbstractBaseDao<DeviceIr> {

    private static DeviceIrDao ourInstance = new DeviceIrDao();

    public static DeviceIrDao getInstance() {
        return ourInstance;
    }

    private DeviceIrDao() {
        this.tableName = "deviceIr";
    }

    public void delDeviceIr(String deviceIrId) {
        // Deletes every row whose deviceIrId equals the argument; the format call yields the
        // clause "deviceIrId=? ".
        super.deleteData(String.format("%s=? ", "deviceIrId"), new String[]{deviceIrId});
    }

    @Override
    public ContentValues getContentValues(DeviceIr deviceIr) {
        ContentValues values = getBaseContentValues(deviceIr);
        values.put("deviceIrId", deviceIr.getDeviceIrId());
        values.put("deviceId", deviceIr.getDeviceId());
        values.put("command", deviceIr.getCommand());
        // When keyName is null it is left out of the values rather than stored as null.
        if (deviceIr.getKeyName() != null) {
            values.put("keyName", deviceIr.getKeyName());
        }
        values.put("deviceAddress", deviceIr.getDeviceAddress());
        values.put("length", deviceIr.getLength());
        values.put("ir", deviceIr.getIr());
        return values;
    }

    @Override
    public DeviceIr getSingleData(Cursor cursor) {
        DeviceIr deviceIr = new DeviceIr();
        setCommonEnd(cursor, deviceIr);
        deviceIr.setDeviceIrId(cursor.getString(cursor.getColumnIndex("deviceIrId")));
        deviceIr.setCommand(cursor.getString(cursor.getColumnIndex("command")));
        // The ir column is read as raw bytes, while the other columns are read as text or int.
        deviceIr.setIr(cursor.getBlob(cursor.getColumnIndex("ir")));
        deviceIr.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        deviceIr.setDeviceAddress(cursor.getString(cursor.getColumnIndex("deviceAddress")));
        deviceIr.setLength(cursor.getInt(cursor.getColumnIndex("length")));
        deviceIr.setKeyName(cursor.getString(cursor.getColumnIndex("keyName")));
        return deviceIr;
    }

    @Override
    public void insertData(DeviceIr deviceIr) {
        // Inserting always goes through replaceData with no match condition, unlike updateData.
        super.replaceData(deviceIr);
    }

    public DeviceIr selDeviceIr(String deviceId, String command) {
        return super.getData(String.format("%s=? and %s=?", "deviceId", "command"), new String[]{deviceId, command});
    }

    public DeviceIr selDeviceIrByUidAndDeviceIrId(String deviceIrId) {
        return super.getData(String.format("%s=? ", "deviceIrId"), new String[]{deviceIrId});
    }

    public List<DeviceIr> selDeviceIrs(String deviceId) {
        // command is read as text, so ascending order is lexicographic: "10" sorts before "9".
        return super.getListData(String.format("%s=? order by %s asc", "deviceId", "command"), new String[]{deviceId});
    }

    public String selKeyNameByCommand(String command, String deviceId) {
        // The arguments arrive as command then deviceId, but they are bound in the order the
        // clause needs, deviceId then command.
        return super.getArraySingleData("keyName", String.format("%s=? and %s=?", "deviceId", "command"), new String[]{deviceId, command});
    }

    public void updateData(DeviceIr deviceIr) {
        // Passes deviceIrId as the match condition to the base insertData, which decides how the
        // row is written.
        super.insertData(deviceIr, String.format("%s=? ", "deviceIrId"), new String[]{deviceIr.getDeviceIrId()});
    }

}
