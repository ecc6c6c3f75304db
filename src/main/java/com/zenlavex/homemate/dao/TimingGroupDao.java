package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.TimingGroup;

import java.util.List;

/**
 * 循环定时组 (table timingGroup)
 */
public class TimingGroupDao extends AbstractBaseDao<TimingGroup> {
    public TimingGroupDao() {
        tableName = "timingGroup";
    }

    @Override
    public ContentValues getContentValues(TimingGroup o) {
        ContentValues values = getBaseContentValues(o);
        values.put("timingGroupId", o.getTimingGroupId());
        values.put("name", o.getName());
        values.put("deviceId", o.getDeviceId());
        values.put("isPause", o.getIsPause());
        return values;
    }

    @Override
    public TimingGroup getSingleData(Cursor cursor) {
        TimingGroup o = new TimingGroup();
        setCommonEnd(cursor, o);
        o.setTimingGroupId(cursor.getString(cursor.getColumnIndex("timingGroupId")));
        o.setName(cursor.getString(cursor.getColumnIndex("name")));
        o.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        o.setIsPause(cursor.getInt(cursor.getColumnIndex("isPause")));
        return o;
    }

    @Override
    public void insertData(TimingGroup o) {
        super.insertData(o, "timingGroupId = ?", new String[]{o.getTimingGroupId()});
    }

    public List<TimingGroup> selTimingGroupsByDeviceId(String uid, String deviceId) {
        return getListData("uid = ? and deviceId = ? order by createTime", new String[]{uid, deviceId});
    }
}
