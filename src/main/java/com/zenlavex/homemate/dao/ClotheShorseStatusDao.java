package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;

/**
 * 晾衣架状态 (table clotheShorseStatus)
 */
public class ClotheShorseStatusDao extends AbstractBaseDao<ClotheShorseAllStatus> {
    public ClotheShorseStatusDao() {
        tableName = "clotheShorseStatus";
    }

    @Override
    public ContentValues getContentValues(ClotheShorseAllStatus o) {
        ContentValues values = getBaseContentValues(o);
        values.put("deviceId", o.getDeviceId());
        values.put("motorState", o.getMotorState());
        values.put("motorStateTime", o.getMotorStateTime());
        values.put("motorPosition", o.getMotorPosition());
        values.put("motorPositionTime", o.getMotorPositionTime());
        values.put("lightingState", o.getLightingState());
        values.put("lightingStateTime", o.getLightingStateTime());
        values.put("sterilizingState", o.getSterilizingState());
        values.put("sterilizingStateTime", o.getSterilizingStateTime());
        values.put("heatDryingState", o.getHeatDryingState());
        values.put("heatDryingStateTime", o.getHeatDryingStateTime());
        values.put("windDryingState", o.getWindDryingState());
        values.put("windDryingStateTime", o.getWindDryingStateTime());
        values.put("mainSwitchState", o.getMainSwitchState());
        values.put("mainSwitchStateTime", o.getMainSwitchStateTime());
        values.put("exceptionInfo", o.getExceptionInfo());
        values.put("exceptionInfoTime", o.getExceptionInfoTime());
        return values;
    }

    @Override
    public ClotheShorseAllStatus getSingleData(Cursor cursor) {
        ClotheShorseAllStatus o = new ClotheShorseAllStatus();
        setCommonEnd(cursor, o);
        o.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        o.setMotorState(cursor.getString(cursor.getColumnIndex("motorState")));
        o.setMotorStateTime(cursor.getString(cursor.getColumnIndex("motorStateTime")));
        o.setMotorPosition(cursor.getInt(cursor.getColumnIndex("motorPosition")));
        o.setMotorPositionTime(cursor.getString(cursor.getColumnIndex("motorPositionTime")));
        o.setLightingState(cursor.getString(cursor.getColumnIndex("lightingState")));
        o.setLightingStateTime(cursor.getString(cursor.getColumnIndex("lightingStateTime")));
        o.setSterilizingState(cursor.getString(cursor.getColumnIndex("sterilizingState")));
        o.setSterilizingStateTime(cursor.getString(cursor.getColumnIndex("sterilizingStateTime")));
        o.setHeatDryingState(cursor.getString(cursor.getColumnIndex("heatDryingState")));
        o.setHeatDryingStateTime(cursor.getString(cursor.getColumnIndex("heatDryingStateTime")));
        o.setWindDryingState(cursor.getString(cursor.getColumnIndex("windDryingState")));
        o.setWindDryingStateTime(cursor.getString(cursor.getColumnIndex("windDryingStateTime")));
        o.setMainSwitchState(cursor.getString(cursor.getColumnIndex("mainSwitchState")));
        o.setMainSwitchStateTime(cursor.getString(cursor.getColumnIndex("mainSwitchStateTime")));
        o.setExceptionInfo(cursor.getString(cursor.getColumnIndex("exceptionInfo")));
        o.setExceptionInfoTime(cursor.getString(cursor.getColumnIndex("exceptionInfoTime")));
        return o;
    }

    @Override
    public void insertData(ClotheShorseAllStatus o) {
        super.insertData(o, "deviceId = ?", new String[]{o.getDeviceId()});
    }

    public void updClotheShorseOnline(String deviceId, int online) {
        ContentValues values = new ContentValues();
        values.put("online", online);
        updateColumn(values, "deviceId = ?", new String[]{deviceId});
    }
}
