/*
 * Keeps the device record behind an infrared remote (its irDeviceId, company and model) in the
 * standardIrDevice table through one shared instance created at class load. Writes and reads
 * mirror each other column for column, and insertData identifies a row by irDeviceId together with
 * uid.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.StandardIrDevice;

/**
 * *  红外遥控器对应设备数据表
 */

public class StandardIrDeviceDao extends AbstractBaseDao<StandardIrDevice> {
    /**
     * The constructor is private, so getInstance's eagerly built instance is the only one.
     */
    private StandardIrDeviceDao() {
        tableName = "standardIrDevice";
    }

    private static StandardIrDeviceDao ourInstance = new StandardIrDeviceDao();

    public static StandardIrDeviceDao getInstance() {
        return ourInstance;
    }

    @Override
    public ContentValues getContentValues(StandardIrDevice standardIrDevice) {
        ContentValues values = getBaseContentValues(standardIrDevice);
        values.put("irDeviceId", standardIrDevice.getIrDeviceId());
        values.put("company", standardIrDevice.getCompany());
        values.put("model", standardIrDevice.getModel());
        return values;
    }

    @Override
    public StandardIrDevice getSingleData(Cursor cursor) {
        StandardIrDevice standardIrDevice = new StandardIrDevice();
        // The shared base columns are copied first, then the three device columns.
        setCommonEnd(cursor, standardIrDevice);
        standardIrDevice.setIrDeviceId(cursor.getString(cursor.getColumnIndex("irDeviceId")));
        standardIrDevice.setCompany(cursor.getString(cursor.getColumnIndex("company")));
        standardIrDevice.setModel(cursor.getString(cursor.getColumnIndex("model")));
        return standardIrDevice;
    }
    @Override
    public void insertData(StandardIrDevice standardIrDevice) {
        // The argument order must follow the placeholders: irDeviceId first, then uid.
        String selection = String.format("%s=? and %s=?", "irDeviceId", "uid");
        String[] args = new String[]{standardIrDevice.getIrDeviceId(), standardIrDevice.getUid()};
        insertData(standardIrDevice, selection, args);
    }

}
