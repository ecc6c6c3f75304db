package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.SecLeftCallCount;

/**
 * 安防剩余通话次数 (table secLeftCallCount)
 */
public class SecLeftCallCountDao extends AbstractBaseDao<SecLeftCallCount> {
    public SecLeftCallCountDao() {
        tableName = "secLeftCallCount";
    }

    @Override
    public ContentValues getContentValues(SecLeftCallCount o) {
        ContentValues values = getBaseContentValues(o);
        values.put("secLeftCallCountId", o.getSecLeftCallCountId());
        values.put("userId", o.getUserId());
        values.put("leftCount", o.getLeftCount());
        return values;
    }

    @Override
    public SecLeftCallCount getSingleData(Cursor cursor) {
        SecLeftCallCount o = new SecLeftCallCount();
        setCommonEnd(cursor, o);
        o.setSecLeftCallCountId(cursor.getString(cursor.getColumnIndex("secLeftCallCountId")));
        o.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        o.setLeftCount(cursor.getInt(cursor.getColumnIndex("leftCount")));
        return o;
    }

    @Override
    public void insertData(SecLeftCallCount o) {
        super.insertData(o, "secLeftCallCountId = ?", new String[]{o.getSecLeftCallCountId()});
    }

    /**
     * The security calls left to a user (or family) id.
     */
    public SecLeftCallCount selSecLeftCallCount(String userId) {
        return getData("userId = ?", new String[]{userId});
    }
}
