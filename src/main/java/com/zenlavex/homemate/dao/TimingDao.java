package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Timing;

import java.util.List;

/**
 * 定时 (table timing)
 */
public class TimingDao extends AbstractBaseDao<Timing> {
    public TimingDao() {
        tableName = "timing";
    }

    @Override
    public ContentValues getContentValues(Timing o) {
        ContentValues values = getBaseContentValues(o);
        values.put("timingId", o.getTimingId());
        values.put("timingGroupId", o.getTimingGroupId());
        values.put("showIndex", o.getShowIndex());
        values.put("name", o.getName());
        values.put("deviceId", o.getDeviceId());
        values.put("command", o.getCommand());
        values.put("value1", o.getValue1());
        values.put("value2", o.getValue2());
        values.put("value3", o.getValue3());
        values.put("value4", o.getValue4());
        values.put("hour", o.getHour());
        values.put("minute", o.getMinute());
        values.put("second", o.getSecond());
        values.put("week", o.getWeek());
        values.put("isPause", o.getIsPause());
        values.put("freq", o.getFreq());
        values.put("pluseNum", o.getPluseNum());
        values.put("pluseData", o.getPluseData());
        values.put("timingType", o.getTimingType());
        values.put("resourceId", o.getResourceId());
        values.put("typeId", o.getTypeId());
        values.put("isHD", o.getIsHD());
        return values;
    }

    @Override
    public Timing getSingleData(Cursor cursor) {
        Timing o = new Timing();
        setCommonEnd(cursor, o);
        o.setTimingId(cursor.getString(cursor.getColumnIndex("timingId")));
        o.setTimingGroupId(cursor.getString(cursor.getColumnIndex("timingGroupId")));
        o.setShowIndex(cursor.getInt(cursor.getColumnIndex("showIndex")));
        o.setName(cursor.getString(cursor.getColumnIndex("name")));
        o.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        o.setCommand(cursor.getString(cursor.getColumnIndex("command")));
        o.setValue1(cursor.getInt(cursor.getColumnIndex("value1")));
        o.setValue2(cursor.getInt(cursor.getColumnIndex("value2")));
        o.setValue3(cursor.getInt(cursor.getColumnIndex("value3")));
        o.setValue4(cursor.getInt(cursor.getColumnIndex("value4")));
        o.setHour(cursor.getInt(cursor.getColumnIndex("hour")));
        o.setMinute(cursor.getInt(cursor.getColumnIndex("minute")));
        o.setSecond(cursor.getInt(cursor.getColumnIndex("second")));
        o.setWeek(cursor.getInt(cursor.getColumnIndex("week")));
        o.setIsPause(cursor.getInt(cursor.getColumnIndex("isPause")));
        o.setFreq(cursor.getInt(cursor.getColumnIndex("freq")));
        o.setPluseNum(cursor.getInt(cursor.getColumnIndex("pluseNum")));
        o.setPluseData(cursor.getString(cursor.getColumnIndex("pluseData")));
        o.setTimingType(cursor.getInt(cursor.getColumnIndex("timingType")));
        o.setResourceId(cursor.getString(cursor.getColumnIndex("resourceId")));
        o.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
        o.setIsHD(cursor.getInt(cursor.getColumnIndex("isHD")));
        return o;
    }

    @Override
    public void insertData(Timing o) {
        super.insertData(o, "timingId = ?", new String[]{o.getTimingId()});
    }

    public List<Timing> selAllTimings(String uid) {
        return getListData("uid = ? order by createTime", new String[]{uid});
    }

    public List<Timing> selTimingsByDevice(String uid, String deviceId) {
        return getListData("uid = ? and deviceId = ? order by createTime", new String[]{uid, deviceId});
    }

    public Timing selTiming(String timingId) {
        return getData("timingId = ?", new String[]{timingId});
    }

    public Timing selTiming(String uid, String timingId) {
        return getData("uid = ? and timingId = ?", new String[]{uid, timingId});
    }

    public void updTiming(Timing timing) {
        replaceData(timing);
    }

    public void delTiming(String timingId) {
        deleteData("timingId = ?", new String[]{timingId});
    }
}
