/*
 * Persists device join-in records to the deviceJoinIn table through one eagerly created shared
 * instance. It maps objects to columns and back for AbstractBaseDao's generic helpers. Every write
 * through insertData or insDeviceJoinIn first stamps the record with the current user name from
 * UserCache, then hands it to the base class's replaceData.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.DeviceJoinIn;
import com.zenlavex.homemate.sharedPreferences.UserCache;

public class DeviceJoinInDao extends AbstractBaseDao<DeviceJoinIn> {
    private static DeviceJoinInDao ourInstance = new DeviceJoinInDao();

    public static DeviceJoinInDao getInstance() {
        return ourInstance;
    }

    private DeviceJoinInDao() {
        this.tableName = "deviceJoinIn";
    }


    @Override
    public ContentValues getContentValues(DeviceJoinIn deviceJoinIn) {
        // Starts from the base values and adds the join-in columns; these keys must match the ones
        // read in getSingleData.
        ContentValues values = getBaseContentValues(deviceJoinIn);
        values.put("joinInId", deviceJoinIn.getJoinInId());
        values.put("extAddr", deviceJoinIn.getExtAddr());
        values.put("capabilities", deviceJoinIn.getCapabilities());
        values.put("activeType", deviceJoinIn.getActiveType());
        values.put("endpointNum", deviceJoinIn.getEndpointNum());
        values.put("actualNum", deviceJoinIn.getActualNum());
        return values;
    }

    @Override
    public DeviceJoinIn getSingleData(Cursor cursor) {
        DeviceJoinIn deviceJoinIn = new DeviceJoinIn();
        setCommonEnd(cursor, deviceJoinIn);
        deviceJoinIn.setJoinInId(cursor.getString(cursor.getColumnIndex("joinInId")));
        deviceJoinIn.setExtAddr(cursor.getString(cursor.getColumnIndex("extAddr")));
        deviceJoinIn.setCapabilities(cursor.getInt(cursor.getColumnIndex("capabilities")));
        deviceJoinIn.setActiveType(cursor.getInt(cursor.getColumnIndex("activeType")));
        deviceJoinIn.setEndpointNum(cursor.getInt(cursor.getColumnIndex("endpointNum")));
        deviceJoinIn.setActualNum(cursor.getInt(cursor.getColumnIndex("actualNum")));
        return deviceJoinIn;
    }

    public void insDeviceJoinIn(DeviceJoinIn deviceJoinIn) {
        // Delegates to insertData so that this entry point also gets the user name stamp.
        insertData(deviceJoinIn);
    }

    @Override
    public void insertData(DeviceJoinIn deviceJoinIn) {
        // Overwrites any user name already on the object, changing the passed record in place
        // before it is replaced into the table.
        deviceJoinIn.setUserName(UserCache.getCurrentUserName(context));
        super.replaceData(deviceJoinIn);
    }
}
