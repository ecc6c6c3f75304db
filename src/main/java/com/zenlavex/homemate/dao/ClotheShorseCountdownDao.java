package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseCountdown;

import java.util.List;

/**
 * 晾衣架倒计时 (table clotheShorseCountdown)
 */
public class ClotheShorseCountdownDao extends AbstractBaseDao<ClotheShorseCountdown> {
    public ClotheShorseCountdownDao() {
        tableName = "clotheShorseCountdown";
    }

    @Override
    public ContentValues getContentValues(ClotheShorseCountdown o) {
        ContentValues values = getBaseContentValues(o);
        values.put("deviceId", o.getDeviceId());
        values.put("lightingTime", o.getLightingTime());
        values.put("sterilizingTime", o.getSterilizingTime());
        values.put("heatDryingTime", o.getHeatDryingTime());
        values.put("windDryingTime", o.getWindDryingTime());
        return values;
    }

    @Override
    public ClotheShorseCountdown getSingleData(Cursor cursor) {
        ClotheShorseCountdown o = new ClotheShorseCountdown();
        setCommonEnd(cursor, o);
        o.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        o.setLightingTime(cursor.getInt(cursor.getColumnIndex("lightingTime")));
        o.setSterilizingTime(cursor.getInt(cursor.getColumnIndex("sterilizingTime")));
        o.setHeatDryingTime(cursor.getInt(cursor.getColumnIndex("heatDryingTime")));
        o.setWindDryingTime(cursor.getInt(cursor.getColumnIndex("windDryingTime")));
        return o;
    }

    @Override
    public void insertData(ClotheShorseCountdown o) {
        super.insertData(o, "deviceId = ?", new String[]{o.getDeviceId()});
    }

    /**
     * Keeps the countdowns that come with each clothes horse's full status.
     */
    public void insClotheShorseCountdown(List<ClotheShorseAllStatus> statuses) {
        if (statuses == null) {
            return;
        }
        for (ClotheShorseAllStatus status : statuses) {
            ClotheShorseCountdown countdown = new ClotheShorseCountdown();
            countdown.setDeviceId(status.getDeviceId());
            countdown.setLightingTime(status.getLightingTime());
            countdown.setSterilizingTime(status.getSterilizingTime());
            countdown.setHeatDryingTime(status.getHeatDryingTime());
            countdown.setWindDryingTime(status.getWindDryingTime());
            insertData(countdown);
        }
    }
}
