/*
 * Stores and reads per-language device text (product name, manufacturer, default name and step
 * info) in the deviceLanguage table, using helpers from DeviceDescBaseDao. insDeviceLanguages
 * upserts a batch by deviceLanguageId through getContentValues. selDeviceLanguage returns the
 * first live row for a dataId and language through getDeviceLanguage. Both public methods lock on
 * the interned literal "lock", the same monitor DeviceDescDao uses.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.DeviceLanguage;

import java.util.List;

public class DeviceLanguageDao extends DeviceDescBaseDao {

    public DeviceLanguageDao() {
        // Every SQL string here concatenates tableName, so this sets the table for all methods.
        this.tableName = "deviceLanguage";
    }
    /**
     * Clears and reuses a ContentValues that is passed in, or makes a new one when given null, as
     * both calls here do. The flag and timestamps go through addEnd, and the keys must match the
     * columns read in getDeviceLanguage.
     */
    private ContentValues getContentValues(ContentValues values,
                                           DeviceLanguage deviceLanguage) {
        if (values == null) {
            values = new ContentValues();
        } else {
            values.clear();
        }
        addEnd(values, deviceLanguage.getDelFlag(), deviceLanguage.getCreateTime(),
                deviceLanguage.getUpdateTime());
        values.put("deviceLanguageId", deviceLanguage.getDeviceLanguageId());
        values.put("dataId", deviceLanguage.getDataId());
        values.put("language", deviceLanguage.getLanguage());
        values.put("productName", deviceLanguage.getProductName());
        values.put("manufacturer",deviceLanguage.getManufacturer());
        values.put("defaultName",deviceLanguage.getDefaultName());
        values.put("stepInfo",deviceLanguage.getStepInfo());
        return values;
    }
    /**
     * Reads the current cursor row by column name, so the caller must have moved the cursor onto a
     * row first.
     */
    private DeviceLanguage getDeviceLanguage(Cursor cursor) {
        DeviceLanguage deviceLanguage = new DeviceLanguage();
        String deviceLanguageId = cursor.getString(cursor.getColumnIndex("deviceLanguageId"));
        String dataId  = cursor.getString(cursor.getColumnIndex("dataId"));
        String language = cursor.getString(cursor.getColumnIndex("language"));
        String productName = cursor.getString(cursor.getColumnIndex("productName"));
        String manufacturer = cursor.getString(cursor.getColumnIndex("manufacturer"));
        String defaultName = cursor.getString(cursor.getColumnIndex("defaultName"));
        String stepInfo = cursor.getString(cursor.getColumnIndex("stepInfo"));
        deviceLanguage.setDeviceLanguageId(deviceLanguageId);
        deviceLanguage.setDataId(dataId);
        deviceLanguage.setLanguage(language);
        deviceLanguage.setProductName(productName);
        deviceLanguage.setManufacturer(manufacturer);
        deviceLanguage.setDefaultName(defaultName);
        deviceLanguage.setStepInfo(stepInfo);
        setCommonEnd(cursor, deviceLanguage);
        return deviceLanguage;
    }

    public void insDeviceLanguages(List<DeviceLanguage> deviceDeclist) {
        // Null or empty input returns before the lock is taken.
        if (deviceDeclist == null || deviceDeclist.isEmpty()) {
            return;
        }
        int size = deviceDeclist.size();
        synchronized ("lock") {
            try {
                // One transaction covers the whole batch. Each entry is updated when a row with
                // its deviceLanguageId exists and inserted otherwise. An exception stops the
                // remaining entries and is only printed, and endTransaction runs regardless.
                beginTransaction();
                for (int i = 0; i < size; i++) {
                    DeviceLanguage deviceLanguage = deviceDeclist.get(i);
                    String sqlString = "select * from " + tableName + " where deviceLanguageId = ?";
                    Cursor cursor = getDB().rawQuery(sqlString, new String[]{
                            deviceLanguage.getDeviceLanguageId()});
                    if (cursor.moveToFirst()) { // update
                        getDB().update(tableName, getContentValues(
                                        null, deviceLanguage), "deviceLanguageId = ?",
                                new String[]{deviceLanguage.getDeviceLanguageId()});
                    } else {
                        getDB().insert(tableName, null, getContentValues(null, deviceDeclist.get(i)));
                    }
                    // The cursor is closed for each entry before the next select opens a new one.
                    closeCursor(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                    endTransaction();
            }
        }
    }

    /**
     * 查询DeviceLanguage
     *
     * @param dataId
     * @param language
     */
    public DeviceLanguage selDeviceLanguage(String dataId , String language) {
        synchronized ("lock") {
        DeviceLanguage deviceLanguage = null;
        // Rows whose delFlag is not 0 are ignored. When several rows match, only the first is
        // mapped; null is returned when nothing matches or the query throws.
        String sqlString = "select * from " + tableName + " where dataId = ? and language = ? and delFlag = 0";
        Cursor cursor = null;
        try {
            cursor = getDB().rawQuery(sqlString, new String[]{dataId,language});
            if (cursor.moveToFirst()) {
                deviceLanguage = getDeviceLanguage(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return deviceLanguage;
        }
    }

}
