/*
 * Stores and reads each device's sensor state (power, device, mute and voice status, brightness
 * and alarm level) in the sensorEvent table, keyed by uid. getContentValues and getSingleData
 * mirror each other column for column. insertData and selSensorEventByUid select on uid, and
 * deleteSensorEvent removes a uid's rows with a raw SQL statement.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.SensorEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 传感器状态的数据库库操作类
 */
public class SensorEventDao extends AbstractBaseDao<SensorEvent> {
    private static final String TAG = SensorEventDao.class.getSimpleName();

    public SensorEventDao() {
        // The constructor fixes the table for every inherited query of this instance.
        tableName = "sensorEvent";
    }

    /**
     * 根据uid删除数据库这个表的这个uid的数据
     * @param uid
     */
    public void deleteSensorEvent(String uid) {
        // Single quotes in the uid are doubled so it stays inside the quoted literal; for O'k the
        // statement ends uid='O''k'. A null uid becomes the text 'null'.
        String sql = String.format("delete from %s where %s='%s'", tableName, "uid", String.valueOf(uid).replace("'", "''"));
        super.executeSql(sql);
    }

    @Override
    public ContentValues getContentValues(SensorEvent sensorEvent) {
        ContentValues values = getBaseContentValues(sensorEvent);
        values.put("uid", sensorEvent.getUid());
        values.put("deviceId", sensorEvent.getDeviceId());
        values.put("powerStatus", sensorEvent.getPowerStatus());
        values.put("deviceStatus", sensorEvent.getDeviceStatus());
        values.put("muteStatus", sensorEvent.getMuteStatus());
        values.put("voiceStatus", sensorEvent.getVoiceStatus());
        values.put("brightness", sensorEvent.getBrightness());
        // The column is spelled aramlevel, and getSingleData reads the same spelling, so the two
        // must change together.
        values.put("aramlevel", sensorEvent.getAlarmLevel());
        return values;
    }

    @Override
    public SensorEvent getSingleData(Cursor cursor) {
        SensorEvent sensorEvent = new SensorEvent();

        // The base helper fills the common columns before the sensor-specific ones are read.
        setCommonEnd(cursor, sensorEvent);
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        int powerStatus = cursor.getInt(cursor.getColumnIndex("powerStatus"));
        int deviceStatus = cursor.getInt(cursor.getColumnIndex("deviceStatus"));
        int muteStatus = cursor.getInt(cursor.getColumnIndex("muteStatus"));
        int voiceStatus = cursor.getInt(cursor.getColumnIndex("voiceStatus"));
        int brightness = cursor.getInt(cursor.getColumnIndex("brightness"));
        int alarmLevel = cursor.getInt(cursor.getColumnIndex("aramlevel"));

        sensorEvent.setUid(uid);
        sensorEvent.setDeviceId(deviceId);
        sensorEvent.setPowerStatus(powerStatus);
        sensorEvent.setDeviceStatus(deviceStatus);
        sensorEvent.setMuteStatus(muteStatus);
        sensorEvent.setVoiceStatus(voiceStatus);
        sensorEvent.setBrightness(brightness);
        sensorEvent.setAlarmLevel(alarmLevel);

        return sensorEvent;
    }

    @Override
    public void insertData(SensorEvent sensorEvent) {
        // Passes a "uid=? " selection with the event's uid as its only argument.
        insertData(sensorEvent, String.format("%s=? ","uid"), new String[]{sensorEvent.getUid()});
    }

    /**
     * 根据uid查找数据库数据
     * @param uid
     * @return
     */
    public SensorEvent selSensorEventByUid(String uid) {
        // Only rows whose delFlag is 0 are returned; the args are bound in the order uid, then
        // "0".
        String selection = String.format("%s=?  and %s=? ", "uid", "delFlag");
        SensorEvent sensorEvent = getData(selection, new String[]{uid, "0"});
        return sensorEvent;
    }

    /**
     * 根据uid修改数据库数据
     * @param sensorEvent
     * @return
     */
    public long updateSensorEventByUid(SensorEvent sensorEvent) {
        List<SensorEvent> sensorEventList = new ArrayList<>();
        // A null event leaves the list empty, so updateListData is called with nothing to update.
        if (sensorEvent != null) {
            sensorEventList.add(sensorEvent);
        }
        return updateListData(sensorEventList);
    }
}
