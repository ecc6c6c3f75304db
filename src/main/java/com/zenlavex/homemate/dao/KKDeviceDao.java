/*
 * Stores infrared device records in "kkDevice" through a single shared instance, writing them with
 * the base class's replaceData. getIrData joins a stored device row with its list of infrared keys
 * from KKIrDao. When no row is found, it builds an empty device to carry any keys found by uid
 * alone.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.KKDevice;
import com.zenlavex.homemate.bo.KKIr;

import java.util.List;

/**
 * 红外设备数据库操作.
 */
public class KKDeviceDao extends AbstractBaseDao<KKDevice> {
    private static KKDeviceDao ourInstance = new KKDeviceDao();

    public static KKDeviceDao getInstance() {
        return ourInstance;
    }

    private KKDeviceDao() {
        tableName = "kkDevice";
    }

    @Override
    public void insertData(KKDevice kkDevice) {
        // Every insert is handed to replaceData instead of a conditional write.
        super.replaceData(kkDevice);
    }


    @Override
    public ContentValues getContentValues(KKDevice kkDevice) {
        ContentValues values = getBaseContentValues(kkDevice);
        values.put("rid", kkDevice.getRid());
        values.put("type", kkDevice.getType());
        values.put("freq", kkDevice.getFreq());
        values.put("exts", kkDevice.getExts());
        values.put("deviceId", kkDevice.getDeviceId());
        return values;
    }

    public KKDevice getIrData(String deviceId, String uid) {
        // The deviceId argument is matched against the rid column, and uid against the deviceId
        // column.
        String whereClause = String.format("%s=? and %s=?",
                "rid", "deviceId");
        KKDevice kkDevice = super.getData(whereClause, new String[]{deviceId, uid});
        KKIrDao kkIrDao = KKIrDao.getInstance();
        List<KKIr> kkIrList;
        // With no device row, keys are looked up by uid alone. If any are found, an empty KKDevice
        // is created to carry them; otherwise the method returns null.
        if (kkDevice == null) {
            kkIrList = kkIrDao.getIrKeys(uid);
            if (kkIrList != null && kkIrList.size() > 0) {
                kkDevice = new KKDevice();
            } else {
                return null;
            }
        } else {
            // With a device row, keys are looked up by that row's rid together with uid.
            kkIrList = kkIrDao.getIrKeys(kkDevice.getRid(), uid);
        }
        kkDevice.setKkIrList(kkIrList);
        return kkDevice;
    }

    @Override
    public KKDevice getSingleData(Cursor cursor) {
        KKDevice device = new KKDevice();
        // Common base columns are filled first, then the infrared fields.
        setCommonEnd(cursor, device);
        device.setRid(cursor.getInt(cursor.getColumnIndex("rid")));
        device.setFreq(cursor.getInt(cursor.getColumnIndex("freq")));
        device.setExts(cursor.getString(cursor.getColumnIndex("exts")));
        device.setType(cursor.getInt(cursor.getColumnIndex("type")));
        device.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        return device;
    }

}
