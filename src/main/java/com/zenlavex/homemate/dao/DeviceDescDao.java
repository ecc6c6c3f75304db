/*
 * Stores and looks up device description rows in the deviceDesc table, using the database,
 * transaction and cursor helpers inherited from DeviceDescBaseDao. Writes go through
 * insDeviceDescs, which turns each object into column values with getContentValues. Reads turn the
 * first matching row back into a DeviceDesc with getDeviceDesc, so the column names in those two
 * methods must stay in step. The batch write and every lookup except the device-based overload
 * synchronize on the string literal "lock"; Java interns literals, so they share one monitor with
 * every other class that locks on the same literal, DeviceLanguageDao included.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceDesc;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.util.DeviceUtil;

import java.util.List;

public class DeviceDescDao extends DeviceDescBaseDao {

    public DeviceDescDao() {
        // Every SQL string below concatenates tableName, so this assignment fixes which table all
        // methods touch.
        this.tableName = "deviceDesc";
    }

    /**
     * Reuses the given ContentValues after clearing it, or creates one when it is null; the
     * callers here always pass null. The delete flag and timestamps are handed to addEnd, and the
     * remaining keys mirror the columns read back by getDeviceDesc.
     */
    private ContentValues getContentValues(ContentValues values,
                                           DeviceDesc deviceDesc) {
        if (values == null) {
            values = new ContentValues();
        } else {
            values.clear();
        }
        addEnd(values, deviceDesc.getDelFlag(), deviceDesc.getCreateTime(),
                deviceDesc.getUpdateTime());
        values.put("deviceDescId", deviceDesc.getDeviceDescId());
        values.put("source", deviceDesc.getSource());
        values.put("model", deviceDesc.getModel());
        values.put("productModel", deviceDesc.getProductModel());
        values.put("endpointSet", deviceDesc.getEndpointSet());
        values.put("picUrl", deviceDesc.getPicUrl());
        values.put("wifiFlag", deviceDesc.getWifiFlag());
        return values;
    }

    /**
     * Expects the cursor to be positioned on a row already. It reads each column by name, so a
     * renamed column must change here and in getContentValues together. The common fields are
     * filled by setCommonEnd after the specific ones.
     */
    private DeviceDesc getDeviceDesc(Cursor cursor) {
        DeviceDesc deviceDesc = new DeviceDesc();
        String deviceDescId = cursor.getString(cursor.getColumnIndex("deviceDescId"));
        String source = cursor.getString(cursor.getColumnIndex("source"));
        String model = cursor.getString(cursor.getColumnIndex("model"));
        String productModel = cursor.getString(cursor.getColumnIndex("productModel"));
        String endpointSet = cursor.getString(cursor.getColumnIndex("endpointSet"));
        String picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
        int wifiFlag = cursor.getInt(cursor.getColumnIndex("wifiFlag"));
        deviceDesc.setDeviceDescId(deviceDescId);
        deviceDesc.setSource(source);
        deviceDesc.setModel(model);
        deviceDesc.setProductModel(productModel);
        deviceDesc.setEndpointSet(endpointSet);
        deviceDesc.setPicUrl(picUrl);
        deviceDesc.setWifiFlag(wifiFlag);
        setCommonEnd(cursor, deviceDesc);
        return deviceDesc;
    }

    /**
     * 插入DeviceDesc数据库对象列表
     *
     * @param deviceDeclist
     */
    public void insDeviceDescs(List<DeviceDesc> deviceDeclist) {
        // A null or empty list returns before the lock is taken or a transaction is opened.
        if (deviceDeclist == null || deviceDeclist.isEmpty()) {
            return;
        }

        synchronized ("lock") {
            try {
                // Each item is an upsert keyed on deviceDescId: a select decides between update
                // and insert, and all items share one transaction. An exception on any item stops
                // the loop and is printed, and endTransaction still runs in finally.
                beginTransaction();
                int size = deviceDeclist.size();
                for (int i = 0; i < size; i++) {
                    DeviceDesc deviceDesc = deviceDeclist.get(i);
                    String sqlString = "select * from " + tableName + " where deviceDescId = ?";
                    Cursor cursor = getDB().rawQuery(sqlString, new String[]{
                            deviceDesc.getDeviceDescId()});
                    if (cursor.moveToFirst()) { // update
                        getDB().update(tableName, getContentValues(
                                        null, deviceDesc), "deviceDescId = ?",
                                new String[]{deviceDesc.getDeviceDescId()});
                    } else {
                        getDB().insert(tableName, null, getContentValues(null, deviceDeclist.get(i)));
                    }
                    // The cursor is closed for each item before the next select opens another one.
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
     * 查询deviceDesc
     *
     * @param model
     */
    public DeviceDesc selDeviceDesc(int model) {
        // Matches on model alone, with no source filter, and skips rows whose delFlag is not 0. It
        // returns the first row found, or null when nothing matches or the query throws.
        synchronized ("lock") {
            DeviceDesc deviceDesc = null;
            String sqlString = "select * from " + tableName + " where model = ? and delFlag = 0";
            Cursor cursor = null;
            try {
                // The int is bound as its decimal text, so 42 becomes "42".
                cursor = getDB().rawQuery(sqlString, new String[]{model + ""});
                if (cursor.moveToFirst()) {
                    deviceDesc = getDeviceDesc(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
            return deviceDesc;
        }
    }

    // 按设备类型修正型号后再查询设备描述
    public DeviceDesc selDeviceDesc(Device device, String model) {
        // When DeviceUtil.isNew6SensorDevice is true for the device type and the model contains
        // "V", the model is cut just after its last "V", so "AB12V3" becomes "AB12V". An empty
        // model on a type-14 device whose extAddr starts with "VIEW" is replaced by a fixed model
        // id. Any other input passes through unchanged.
        if (!TextUtils.isEmpty(model) && DeviceUtil.isNew6SensorDevice(device.getDeviceType()) && model.contains("V")) {
            model = model.substring(0, model.lastIndexOf("V") + 1);
        } else if (TextUtils.isEmpty(model) && device.getDeviceType() == 14 && device.getExtAddr().startsWith("VIEW")) {
            model = "bcec7653260b4e98b0e653e0a79d83db";
        }
        return selDeviceDesc(model);
    }

    public DeviceDesc selDeviceDesc(String model) {
        // A null or empty model returns null without taking the lock.
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        //特定型号的驱蚊器映射为通用驱蚊器的设备描述
        if (model.contains("E10")) {
            model = "7f831d28984a456698dce9372964caf3";
        }
        synchronized ("lock") {
            DeviceDesc deviceDesc = null;
            // The transaction opened here is closed in finally, so both queries below run within
            // it.
            beginTransaction();
            Cursor cursor = null;
            try {
                String sqlString = "select * from " + tableName + " where model = ? and source = ? and delFlag = 0";
                // First looks for a live row whose source equals Constant.SOURCE.
                cursor = getDB().rawQuery(sqlString, new String[]{model, Constant.SOURCE});
                if (cursor.moveToFirst()) {
                    deviceDesc = getDeviceDesc(cursor);
                } else {
                    //没找到自己厂商下的设备描述信息,再找下其他厂商设备描述
                    closeCursor(cursor);
                    // The fallback closes the first cursor, then reuses the same SQL with source
                    // bound to an empty string.
                    cursor = getDB().rawQuery(sqlString, new String[]{model, ""});
                    if (cursor.moveToFirst()) {
                        deviceDesc = getDeviceDesc(cursor);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
                endTransaction();
            }

            return deviceDesc;
        }
    }

    /**
     * 分别从deviceDesc表查询设备是连接wifi还是zigbee
     *
     * @param model
     */
    public int selWifiFlag(String model) {
        // Returns -1 for an empty model, when no row matches and when the query throws; otherwise
        // it returns the first row's wifiFlag.
        if (TextUtils.isEmpty(model)) {
            return -1;
        }
        synchronized ("lock") {
            Cursor cursor = null;
            int wifiFlag = -1;
            try {
                String sql = "select wifiFlag from " + tableName + " where model = ? and delFlag = 0";
                // Unlike selDeviceDesc(String), this query ignores source. When one model has rows
                // under several sources, whichever row the database yields first decides the
                // result.
                cursor = getDB().rawQuery(sql, new String[]{model});
                if (cursor.moveToFirst()) {
                    wifiFlag = cursor.getInt(cursor.getColumnIndex("wifiFlag"));
                    // Returning inside try still runs finally, so the cursor is closed on this
                    // path too.
                    return wifiFlag;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
            return wifiFlag;
        }
    }
}
