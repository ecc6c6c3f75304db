package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.MessageLast;

/**
 * 每个设备的最后一条消息 (table messageLast)
 */
public class MessageLastDao extends AbstractBaseDao<MessageLast> {
    public MessageLastDao() {
        tableName = "messageLast";
    }

    @Override
    public ContentValues getContentValues(MessageLast o) {
        ContentValues values = getBaseContentValues(o);
        values.put("messageLastId", o.getMessageLastId());
        values.put("familyId", o.getFamilyId());
        values.put("userId", o.getUserId());
        values.put("deviceId", o.getDeviceId());
        values.put("text", o.getText());
        values.put("readType", o.getReadType());
        values.put("time", o.getTime());
        values.put("deviceType", o.getDeviceType());
        values.put("value1", o.getValue1());
        values.put("value2", o.getValue2());
        values.put("value3", o.getValue3());
        values.put("value4", o.getValue4());
        return values;
    }

    @Override
    public MessageLast getSingleData(Cursor cursor) {
        MessageLast o = new MessageLast();
        setCommonEnd(cursor, o);
        o.setMessageLastId(cursor.getString(cursor.getColumnIndex("messageLastId")));
        o.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        o.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        o.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        o.setText(cursor.getString(cursor.getColumnIndex("text")));
        o.setReadType(cursor.getInt(cursor.getColumnIndex("readType")));
        o.setTime(cursor.getInt(cursor.getColumnIndex("time")));
        o.setDeviceType(cursor.getInt(cursor.getColumnIndex("deviceType")));
        o.setValue1(cursor.getInt(cursor.getColumnIndex("value1")));
        o.setValue2(cursor.getInt(cursor.getColumnIndex("value2")));
        o.setValue3(cursor.getInt(cursor.getColumnIndex("value3")));
        o.setValue4(cursor.getInt(cursor.getColumnIndex("value4")));
        return o;
    }

    @Override
    public void insertData(MessageLast o) {
        super.insertData(o, "messageLastId = ?", new String[]{o.getMessageLastId()});
    }

    /**
     * The newest message time of the family, 0 when there is none.
     */
    public long getLastUpdateTime(String familyId) {
        long time = 0;
        Cursor cursor = null;
        synchronized (com.zenlavex.homemate.data.DBHelper.LOCK) {
            try {
                cursor = getDB().rawQuery("select max(updateTime) from messageLast where familyId = ?",
                        new String[]{familyId == null ? "" : familyId});
                if (cursor.moveToFirst()) {
                    time = cursor.getLong(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }
        return time;
    }

    public MessageLast selMessageByDeviceId(String uid, String deviceId) {
        return getData("uid = ? and deviceId = ?", new String[]{uid, deviceId});
    }
}
