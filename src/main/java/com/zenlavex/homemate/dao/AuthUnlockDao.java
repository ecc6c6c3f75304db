/*
 * Keeps authorized-unlock records for locks in the "authorizedUnlock" table through one eagerly
 * built instance. Records are written with replaceData rather than a keyed insert, and they are
 * deleted by device and record id. For each device, the newest record with authorizeStatus 0 can
 * be fetched. isAvailableData then decides from its start time, duration and status whether that
 * record is still in force.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.util.DateUtil;

/**
 * 授权解锁表
 */
public class AuthUnlockDao extends AbstractBaseDao<AuthUnlockData> {

    /**
     * Built when the class loads; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static AuthUnlockDao ourInstance = new AuthUnlockDao();

    public static AuthUnlockDao getInstance() {
        return ourInstance;
    }

    private AuthUnlockDao() {
        tableName = "authorizedUnlock";
    }

    /**
     * 删除指定的某条记录
     */
    public void delAuthUnlock(AuthUnlockData data) {
        // A null record is ignored; otherwise only the row matching both deviceId and
        // authorizedUnlockId is removed.
        if (data == null) {
            return;
        }
        String whereClause = String.format("%s=? and %s=? ", "deviceId", "authorizedUnlockId");
        String[] whereArgs = new String[]{data.getDeviceId(), data.getAuthorizedUnlockId()};
        super.deleteData(whereClause, whereArgs);
    }

    /**
     * 获取某锁的最新的有效的授权记录
     *
     * @param deviceId 锁deviceId
     * @return 最新的授权记录
     */
    public AuthUnlockData getAvailableAuth(String deviceId) {
        // The descending createTime order is part of the where string, so the newest record with
        // status "0" for the device comes first in what getData reads.
        String whereClause = String.format("%s=? and %s=? order by %s desc" // orderBy
                , "deviceId", "authorizeStatus", "createTime");
        String[] whereArgs = new String[]{deviceId, "0"};
        AuthUnlockData authUnlockData = super.getData(whereClause, whereArgs);
        return authUnlockData;
    }

    @Override
    public ContentValues getContentValues(AuthUnlockData authUnlockData) {
        // Starts from the shared base columns and adds every unlock field, with time, startTime
        // and number as stored numbers.
        ContentValues values = getBaseContentValues(authUnlockData);
        values.put("authorizedUnlockId", authUnlockData.getAuthorizedUnlockId());
        values.put("deviceId", authUnlockData.getDeviceId());
        values.put("authorizedId", authUnlockData.getAuthorizedId());
        values.put("phone", authUnlockData.getPhone());
        values.put("time", authUnlockData.getTime());
        values.put("number", authUnlockData.getNumber());
        values.put("startTime", authUnlockData.getStartTime());
        values.put("unlockNum", authUnlockData.getUnlockNum());
        values.put("authorizeStatus", authUnlockData.getAuthorizeStatus());
        values.put("isSmsResend", authUnlockData.getIsSmsResend());
        return values;
    }

    @Override
    public AuthUnlockData getSingleData(Cursor cursor) {
        AuthUnlockData data = new AuthUnlockData();
        // The base helper reads the common columns first; the unlock fields are then read by name,
        // mostly as ints.
        setCommonEnd(cursor, data);
        data.setAuthorizedUnlockId(cursor.getString(cursor.getColumnIndex("authorizedUnlockId")));
        data.setAuthorizedId(cursor.getInt(cursor.getColumnIndex("authorizedId")));
        data.setAuthorizeStatus(cursor.getInt(cursor.getColumnIndex("authorizeStatus")));
        data.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        data.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
        data.setTime(cursor.getInt(cursor.getColumnIndex("time")));
        data.setUnlockNum(cursor.getInt(cursor.getColumnIndex("unlockNum")));
        data.setStartTime(cursor.getInt(cursor.getColumnIndex("startTime")));
        data.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        data.setIsSmsResend(cursor.getInt(cursor.getColumnIndex("isSmsResend")));
        return data;
    }

    @Override
    public void insertData(AuthUnlockData data) {
        // Passes the record straight to replaceData, with no where clause built here.
        super.replaceData(data);
    }

    /**
     * 判断当前授权记录是否有效
     * 根据授权开始的时间加上授权时长判断是否有效
     * 根据授权状态，判断是否授权中
     */
    public boolean isAvailableData(AuthUnlockData data) {
        // A null record skips the check and falls through to false.
        if (data != null) {
            // 开始时间
            long startTime = data.getStartTime();
            // 时长（分钟）
            int time = data.getTime();
            // 计算是否超时
            long diff = DateUtil.getUTCTime() - startTime;
            // time is in minutes, so it is multiplied by 60 to compare with the elapsed
            // difference, taken as seconds. With startTime 1000 and time 5, now 1200 gives 200 <
            // 300 and is valid if the status is 0; now 1300 gives 300, which is not below 300, so
            // the record has expired.
            if (diff < time * 60 && data.getAuthorizeStatus() == 0) {
                return true;
            }
        }
        // Reached for null data, an expired duration, or any authorizeStatus other than 0.
        return false;
    }
}
