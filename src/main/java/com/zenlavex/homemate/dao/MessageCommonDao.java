/*
 * Keeps per-user, per-family common messages in the messageCommon table. Deletion is soft: delFlag
 * is set to 1, and the list queries then skip such rows by requiring delFlag "0". Read state lives
 * in readType, with 0 for unread and 1 for read, which selUnreadCount and setRead use. insertData
 * only adds a message that is not already present for that user, and getContentValues and
 * getSingleData map the same column set in both directions.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.MessageCommon;

import java.util.List;

public class MessageCommonDao extends AbstractBaseDao<MessageCommon> {
    /**
     * Values stored in the readType column; setRead writes READ and selUnreadCount counts UNREAD.
     */
    private static int UNREAD = 0;
    private static int READ = 1;

    public MessageCommonDao() {
        this.tableName = "messageCommon";
    }

    /**
     * The order clause rides inside the selection, so the highest-sequence undeleted message for
     * the user and family comes first.
     */
    public MessageCommon selLatestMessage(String userName, String familyId) {
        String selection = String.format("%s=? and %s=? and %s=? order by sequence desc", new Object[]{"userId", "familyId", "delFlag"});
        return super.getData(selection, new String[]{userName, familyId, "0"});
    }

    /**
     * Newest by time first, with updateTime breaking ties between messages of equal time.
     */
    public List<MessageCommon> selMessageCommonsByUserId(String userId, String familyId) {
        String selection = String.format("%s=? and %s=? and %s=? order by time desc, updateTime desc", new Object[]{"userId", "familyId", "delFlag"});
        return super.getListData(selection, new String[]{userId, familyId, "0"});
    }

    /**
     * Matches only userId, familyId and readType = "0"; delFlag is not part of this filter.
     */
    public int selUnreadCount(String userName, String familyId) {
        String selection = String.format("%s=? and %s=? and %s=?", new Object[]{"userId", "familyId", "readType"});
        return getDataCount(selection, new String[]{userName, familyId, "" + UNREAD});
    }

    /**
     * Marks all of the user's messages in the family as deleted by updating delFlag; the rows stay
     * in the table.
     */
    public void delMessageCommonsByUserId(String userId, String familyId) {
        ContentValues values = new ContentValues();
        values.put("delFlag", Integer.valueOf(1));
        updateColumn(values, String.format("%s=? and %s=?", new Object[]{"userId", "familyId"}), new String[]{userId, familyId});
    }

    public void delMessageCommonsByFamilyIdAndDeviceId(String familyId, String deviceId) {
        ContentValues values = new ContentValues();
        values.put("delFlag", Integer.valueOf(1));
        updateColumn(values, String.format("%s=? and %s=?", new Object[]{"familyId", "deviceId"}), new String[]{familyId, deviceId});
    }

    public void insertData(MessageCommon messageCommon) {
        String selection = String.format("%s=? and %s=?", new Object[]{"messageCommonId", "userId"});
        String[] selectionArgs = new String[]{messageCommon.getMessageCommonId(), messageCommon.getUserId()};
        // A message counts as present when the same messageCommonId exists for the same userId, so
        // one id can be stored once per user and a repeat insert leaves the stored row unchanged.
        if (!isDataExist(selection, selectionArgs)) {
            super.insertData(messageCommon, selection, selectionArgs);
        }
    }

    /**
     * Sets readType to READ on every row of the user and family, whether or not delFlag is set.
     */
    public void setRead(String userId, String familyId) {
        ContentValues values = new ContentValues();
        values.put("readType", Integer.valueOf(READ));
        updateColumn(values, String.format("%s=? and %s=?", new Object[]{"userId", "familyId"}), new String[]{userId, familyId});
    }

    /**
     * Builds on the base values, so the fields set by setCommonEnd are expected to come from
     * getBaseContentValues.
     */
    public ContentValues getContentValues(MessageCommon messageCommon) {
        ContentValues values = getBaseContentValues(messageCommon);
        values.put("messageCommonId", messageCommon.getMessageCommonId());
        values.put("userId", messageCommon.getUserId());
        values.put("familyId", messageCommon.getFamilyId());
        values.put("deviceId", messageCommon.getDeviceId());
        values.put("text", messageCommon.getText());
        values.put("params", messageCommon.getParams());
        values.put("readType", Integer.valueOf(messageCommon.getReadType()));
        values.put("time", Integer.valueOf(messageCommon.getTime()));
        values.put("deviceType", Integer.valueOf(messageCommon.getDeviceType()));
        values.put("value1", Integer.valueOf(messageCommon.getValue1()));
        values.put("value2", Integer.valueOf(messageCommon.getValue2()));
        values.put("value3", Integer.valueOf(messageCommon.getValue3()));
        values.put("value4", Integer.valueOf(messageCommon.getValue4()));
        values.put("sequence", Integer.valueOf(messageCommon.getSequence()));
        values.put("isPush", Integer.valueOf(messageCommon.getIsPush()));
        return values;
    }

    /**
     * Reads the same columns getContentValues writes, after setCommonEnd fills the base fields, so
     * a column added to one must be added to the other.
     */
    public MessageCommon getSingleData(Cursor cursor) {
        MessageCommon messageCommon = new MessageCommon();
        setCommonEnd(cursor, messageCommon);
        messageCommon.setMessageCommonId(cursor.getString(cursor.getColumnIndex("messageCommonId")));
        messageCommon.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        messageCommon.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        messageCommon.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        messageCommon.setText(cursor.getString(cursor.getColumnIndex("text")));
        messageCommon.setParams(cursor.getString(cursor.getColumnIndex("params")));
        messageCommon.setReadType(cursor.getInt(cursor.getColumnIndex("readType")));
        messageCommon.setTime(cursor.getInt(cursor.getColumnIndex("time")));
        messageCommon.setDeviceType(cursor.getInt(cursor.getColumnIndex("deviceType")));
        messageCommon.setValue1(cursor.getInt(cursor.getColumnIndex("value1")));
        messageCommon.setValue2(cursor.getInt(cursor.getColumnIndex("value2")));
        messageCommon.setValue3(cursor.getInt(cursor.getColumnIndex("value3")));
        messageCommon.setValue4(cursor.getInt(cursor.getColumnIndex("value4")));
        messageCommon.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        messageCommon.setIsPush(cursor.getInt(cursor.getColumnIndex("isPush")));
        return messageCommon;
    }
}
