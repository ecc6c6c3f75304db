/*
 * Maps the latest sensor reading of a device between SensorData objects and rows of the
 * sensorDataLast table, and looks up the newest live reading for one or more uids.
 * getContentValues and getSingleData are the two halves of that mapping and must use the same
 * column names. insertData and the uid lookups only build selections and arguments; the base
 * class's insertData and getData run them.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.SensorData;

public class SensorDataDao extends AbstractBaseDao{

    public SensorDataDao() {
        // Setting the table name in the constructor makes every inherited query of this instance
        // target sensorDataLast.
        tableName = "sensorDataLast";
    }

    @Override
    public ContentValues getContentValues(BaseBo baseBo) {
        // The cast assumes callers pass a SensorData; any other BaseBo subtype throws
        // ClassCastException here.
        SensorData sensorData = (SensorData) baseBo;
        ContentValues values = getBaseContentValues(baseBo);
        values.put("sensorDataLastId",sensorData.getSensorDataLastId());
        values.put("uid",sensorData.getUid());
        values.put("deviceId",sensorData.getDeviceId());
        values.put("timestamp",sensorData.getTimestamp());
        values.put("batteryValue",sensorData.getBatteryValue());
        values.put("coConcentration",sensorData.getCoConcentration());
        values.put("hchoConcentration",sensorData.getHchoConcentration());
        values.put("temperature",sensorData.getTemperature());
        values.put("humidity",sensorData.getHumidity());
        values.put("alarmStatus",sensorData.getAlarmStatus());
        return values;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        // Unlike the other readers in this package, this one does not call setCommonEnd, so only
        // the ten columns read below are copied onto the object.
        SensorData sensorData = new SensorData();
        // getColumnIndex returns -1 for a column the query did not select, and reading index -1
        // throws, so the query must include every column named here.
        String sensorDataLastId = cursor.getString(cursor.getColumnIndex("sensorDataLastId"));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        int timestamp = cursor.getInt(cursor.getColumnIndex("timestamp"));
        int batteryValue = cursor.getInt(cursor.getColumnIndex("batteryValue"));
        int coConcentration = cursor.getInt(cursor.getColumnIndex("coConcentration"));
        int hchoConcentration = cursor.getInt(cursor.getColumnIndex("hchoConcentration"));
        int temperature = cursor.getInt(cursor.getColumnIndex("temperature"));
        int humidity = cursor.getInt(cursor.getColumnIndex("humidity"));
        int alarmStatus = cursor.getInt(cursor.getColumnIndex("alarmStatus"));
        sensorData.setSensorDataLastId(sensorDataLastId);
        sensorData.setUid(uid);
        sensorData.setDeviceId(deviceId);
        sensorData.setTimestamp(timestamp);
        sensorData.setBatteryValue(batteryValue);
        sensorData.setCoConcentration(coConcentration);
        sensorData.setHchoConcentration(hchoConcentration);
        sensorData.setTemperature(temperature);
        sensorData.setHumidity(humidity);
        sensorData.setAlarmStatus(alarmStatus);
        return sensorData;
    }

    @Override
    public void insertData(BaseBo baseBo) {
        // Hands the base insertData a "uid=? " selection with the record's uid as its only
        // argument.
        insertData(baseBo,String.format("%s=? ","uid"),new String[]{baseBo.getUid()});
    }

    public SensorData selSensorDataByUid(String uid) {
        // Wraps the single uid in a one-element array, so this lookup has exactly the query and
        // null handling of selSensorDataByUids.
        return selSensorDataByUids(new String[] {uid});
    }

    public SensorData selSensorDataByUids(String[] uids) {
        if (uids == null) {
            return null;
        }
        // One "?" is appended per uid, comma-separated; for uids {"a","b"} the selection becomes
        // "uid in (?,?) and delFlag=? order by timestamp desc" with args {"a","b","0"}.
        StringBuilder stringBuilder = new StringBuilder();
        int length = uids.length;
        // uid values are bound as arguments, the last argument is the delFlag value
        String[] args = new String[length + 1];
        for (int i = 0; i < length; i++) {
            stringBuilder.append("?");
            // String.valueOf turns a null element into the text "null", which is then bound like
            // any other uid.
            args[i] = String.valueOf(uids[i]);
            if (i < length - 1) {
                stringBuilder.append(",");
            }
        }
        args[length] = "0";
        // Only the placeholders are concatenated into the SQL; the uid values themselves travel in
        // args.
        String selection = String.format("uid in ("+stringBuilder.toString()+") and %s=? order by timestamp desc", "delFlag");
        // getData returns a single SensorData, and the descending timestamp order puts the newest
        // reading first.
        return (SensorData) getData(selection, args);
    }
}
