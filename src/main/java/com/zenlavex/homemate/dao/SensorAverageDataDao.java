/*
 * Caches per-sensor aggregate readings (average, max, min per time slot) in the
 * "sensorAverageData" table. updSensorData replaces every row for one family, uid, dataType and
 * deviceId with a new list inside a single locked transaction. The two select methods read back
 * one device's rows, in no particular order or by time descending. getContentValues and
 * getSingleData convert between SensorHourData and columns, storing a missing average as -1.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.SensorHourData;
import com.zenlavex.homemate.data.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感器均值数据Dao
 */
public class SensorAverageDataDao extends BaseDao {


    public SensorAverageDataDao() {
        tableName = "sensorAverageData";
    }

    public SensorHourData getSingleData(Cursor cursor) {
        SensorHourData sensorHourData = new SensorHourData();
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String dataType = cursor.getString(cursor.getColumnIndex("dataType"));
        // The values are boxed to Float so the -1 check below can map back to null.
        Float average = cursor.getFloat(cursor.getColumnIndex("average"));
        String time = cursor.getString(cursor.getColumnIndex("time"));
        Float max = cursor.getFloat(cursor.getColumnIndex("max"));
        Float min = cursor.getFloat(cursor.getColumnIndex("min"));
        sensorHourData.setFamilyId(familyId);
        sensorHourData.setUid(uid);
        sensorHourData.setDeviceId(deviceId);
        sensorHourData.setDataType(dataType);
        // -1 is the marker for "no average". For example, a stored -1 reads back as null, and any
        // other value is kept as it is.
        sensorHourData.setAverage(average == -1 ? null : average);
        sensorHourData.setMax(max);
        sensorHourData.setMin(min);
        sensorHourData.setTime(time);
        return sensorHourData;
    }

    public ContentValues getContentValues(SensorHourData sensorHourData) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("familyId", sensorHourData.getFamilyId());
        contentValues.put("uid", sensorHourData.getUid());
        contentValues.put("deviceId", sensorHourData.getDeviceId());
        contentValues.put("dataType", sensorHourData.getDataType());
        // A null average is stored as -1, the reverse of the read mapping.
        contentValues.put("average", sensorHourData.getAverage() == null ? -1 : sensorHourData.getAverage());
        contentValues.put("max", sensorHourData.getMax());
        contentValues.put("min", sensorHourData.getMin());
        // time is stored as text.
        contentValues.put("time", sensorHourData.getTime());
        return contentValues;
    }

    /**
     * 清空后重新插入传感器每小时的均值数据
     */
    public long updSensorData(String familyId, String uid, String dataType, String deviceId, List<SensorHourData> hourDatas) {
        long lastUpdateTime = 0;
        // A null or empty list leaves the existing rows untouched.
        if (hourDatas == null || hourDatas.isEmpty()) {
            return lastUpdateTime;
        }
        synchronized (DBHelper.LOCK) {
            try {
                sDB.beginTransaction();
                //每次都直接清空后再插
                sDB.execSQL("delete from " + tableName + " where familyId=? and uid=? and dataType = ? and deviceId= ? ",
                        new String[]{familyId, uid, dataType, deviceId});
                int length = hourDatas.size();
                for (int i = 0; i < length; i++) {
                    SensorHourData averageData = hourDatas.get(i);
                    // insertOrThrow makes a failed insert throw. The catch then skips
                    // setTransactionSuccessful, so the delete is rolled back and the old rows
                    // stay.
                    sDB.insertOrThrow(tableName, null, getContentValues(averageData));
                    DBHelper.closeCursor(null);
                }
                sDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sDB.endTransaction();
            }
        }
        return lastUpdateTime;
    }

    public List<SensorHourData> selSensorDataByDeviceIdAndFamilyId(String familyId,String deviceId, int dataType) {
        List<SensorHourData> averageDataList = new ArrayList<>();
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                // No ORDER BY, so rows come back in whatever order the database returns them.
                // dataType is bound as text.
                cursor = sDB.rawQuery("select * from " + tableName + " where familyId = ? and deviceId = ? and dataType = ?", new String[]{familyId, deviceId, dataType + ""});
                while (cursor.moveToNext()) {
                    SensorHourData averageData = getSingleData(cursor);
                    averageDataList.add(averageData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return averageDataList;
    }

    public List<SensorHourData> selSensorDataOrderDesc(String familyId, String deviceId, int dataType) {
        List<SensorHourData> averageDataList = new ArrayList<>();
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                // time is a text column, so "desc" orders the strings lexicographically, newest
                // first when the strings have a fixed format.
                cursor = sDB.rawQuery("select * from " + tableName + " where familyId = ? and deviceId = ? and dataType = ? order by time desc", new String[]{familyId, deviceId, dataType + ""});
                while (cursor.moveToNext()) {
                    SensorHourData averageData = getSingleData(cursor);
                    averageDataList.add(averageData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return averageDataList;
    }
}
