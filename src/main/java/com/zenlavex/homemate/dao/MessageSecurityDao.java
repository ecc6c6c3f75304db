/*
 * Stores and queries guard messages for a family in the messageSecurity table, converting each row
 * to and from MessageSecurity with getContentValues and getSingleData. Each list query builds a
 * where clause that ends in "order by sequence desc" and passes it to the base getListData.
 * processMessageList then groups the rows into a LinkedHashMap keyed by the string that
 * secondToDataAndWeek makes from each message's time, so the groups keep the newest-first order of
 * the rows. A readType of 0 counts as unread, and setReadByFamilyId sets READ on every row of a
 * family.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.MessageSecurity;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 守护消息历史记录Dao
 */
public class MessageSecurityDao extends
        AbstractBaseDao<MessageSecurity> {

    /**
     * Value written into readType to mark a message read; isHaveUnRead looks for rows whose
     * readType is 0.
     */
    private static final int READ = 1;//已读
    public MessageSecurityDao() {
        tableName = "messageSecurity";
    }

    /**
     * A null list gives an empty map. Messages whose times map to the same key share one list, in
     * input order. For example, input times t1, t2, t3 where only t1 and t3 map to the same day
     * give two keys: t1's day holding [m1, m3] first, then t2's day holding [m2].
     */
    private LinkedHashMap<String, List<MessageSecurity>> processMessageList(List<MessageSecurity> originMessagetList) {
        //用LinkedHashMap保持顺序
        LinkedHashMap<String, List<MessageSecurity>> resultMap = new LinkedHashMap<>();
        if (originMessagetList != null) {
            for (MessageSecurity messageSecurity : originMessagetList) {
                String time = secondToDataAndWeek(messageSecurity.getTime());
                // An existing key means an earlier message of the same day already created the
                // list, so this one is appended to it.
                if (resultMap.containsKey(time)) {
                    resultMap.get(time).add(messageSecurity);
                } else {
                    List<MessageSecurity> list = new ArrayList<>();
                    list.add(messageSecurity);
                    resultMap.put(time, list);
                }
            }
        }
        return resultMap;
    }

    @Override
    public ContentValues getContentValues(MessageSecurity messageSecurity) {
        ContentValues values = getBaseContentValues(messageSecurity);
        values.put("messageSecurityId", messageSecurity.getMessageSecurityId());
        values.put("familyId", messageSecurity.getFamilyId());
        values.put("userId", messageSecurity.getUserId());
        values.put("deviceId", messageSecurity.getDeviceId());
        values.put("params", messageSecurity.getParams());
        values.put("text", messageSecurity.getText());
        values.put("readType", messageSecurity.getReadType());
        values.put("time", messageSecurity.getTime());
        values.put("deviceType", messageSecurity.getDeviceType());
        values.put("value1", messageSecurity.getValue1());
        values.put("value2", messageSecurity.getValue2());
        values.put("value3", messageSecurity.getValue3());
        values.put("value4", messageSecurity.getValue4());
        values.put("sequence", messageSecurity.getSequence());
        values.put("ispush", messageSecurity.getIsPush());

        return values;
    }

    /**
     * Reads the 20-sequence window just below sequence. For sequence 50, min is 30, so rows with
     * 30 <= sequence < 50 are returned. For sequence 10, min is -10, which is clamped to -1,
     * giving -1 <= sequence < 10. This query filters only on familyId and sequence, not delFlag.
     */
    public LinkedHashMap<String, List<MessageSecurity>> getLimetMaxAndMin(String familyId, int sequence) {
        int min = sequence - 20;
        // The two sequence bounds are concatenated into the SQL text, while familyId is bound
        // through the "?" placeholder.
        return processMessageList(super.getListData(String.format("%s=? and %s<" + sequence + " and %s>=" + (min < -1 ? -1 : min) + "  order by %s desc",
                "familyId", "sequence", "sequence", "sequence"), new String[]{familyId}));
    }

    /**
     * Returns non-deleted rows with sequence >= minLeastSequence, newest first, and has no upper
     * bound.
     */
    public LinkedHashMap<String, List<MessageSecurity>> getMessage(String familyId, int minLeastSequence) {
        return processMessageList(super.getListData(String.format("%s=?  and %s>=" + minLeastSequence + " and %s=? order by %s desc",
                "familyId", "sequence", "delFlag", "sequence"), new String[]{familyId, "0"}));
    }

    /**
     * 取得最新的若干条消息记录
     *
     * @param familyId
     * @param limit
     */
    public LinkedHashMap<String, List<MessageSecurity>> getShowMessageLimit(String familyId, int limit) {

        // The limit is appended as literal text, so the newest limit rows by sequence are grouped.
        return processMessageList(super.getListData(String.format("%s=? and %s=? order by %s desc limit " + limit,
                "familyId", "delFlag", "sequence"), new String[]{familyId, "0"}));
    }

    @Override
    public MessageSecurity getSingleData(Cursor cursor) {
        // Columns are looked up by name, so column order in the table does not matter;
        // setCommonEnd fills the fields shared by all entities.
        MessageSecurity msg = new MessageSecurity();
        String messageSecurityId = cursor.getString(cursor
                .getColumnIndex("messageSecurityId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String params = cursor.getString(cursor.getColumnIndex("params"));
        String text = cursor.getString(cursor.getColumnIndex("text"));
        int readType = cursor.getInt(cursor.getColumnIndex("readType"));
        // time is read as an int, and this is the value processMessageList passes to
        // secondToDataAndWeek.
        int time = cursor.getInt(cursor.getColumnIndex("time"));
        int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
        int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
        int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
        int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
        int value4 = cursor.getInt(cursor.getColumnIndex("value4"));
        int sequence = cursor.getInt(cursor.getColumnIndex("sequence"));
        int isPush = cursor.getInt(cursor.getColumnIndex("ispush"));

        msg.setMessageSecurityId(messageSecurityId);
        msg.setFamilyId(familyId);
        msg.setUserId(userId);
        msg.setDeviceId(deviceId);
        msg.setText(text);
        msg.setParams(params);
        msg.setReadType(readType);
        msg.setTime(time);
        msg.setDeviceType(deviceType);
        msg.setValue1(value1);
        msg.setValue2(value2);
        msg.setValue3(value3);
        msg.setValue4(value4);
        msg.setSequence(sequence);
        msg.setIsPush(isPush);
        setCommonEnd(cursor, msg);
        return msg;
    }

    @Override
    public void insertData(MessageSecurity messageSecurity) {
        // messageSecurityId is the match clause the base insertData receives for finding an
        // existing row.
        super.insertData(messageSecurity, String.format("%s=? ", "messageSecurityId"),
                new String[]{messageSecurity.getMessageSecurityId()});
    }

    public boolean isHaveUnRead(String familyId) {
        // Returns true as soon as getData finds any non-deleted row with readType 0; the number of
        // unread rows is not counted.
        MessageSecurity msg = super.getData(String.format("%s=? and %s=? and %s=? ",
                "familyId", "readType", "delFlag"), new String[]{familyId, "0", "0"});
        return msg != null;
    }

    /**
     * 取得最新一条消息记录信息
     *
     * @param familyId
     */
    public MessageSecurity selLatestMessage(String familyId) {
        // Ordering by sequence descending puts the highest-sequence non-deleted row first.
        MessageSecurity msg = super.getData(String.format("%s=? and %s=? order by %s desc",
                "familyId", "delFlag", "sequence"), new String[]{familyId, "0"});
        return msg;
    }

    public void setReadByFamilyId(String familyId) {
        // An empty familyId returns early, so no update runs without a family filter.
        if (StringUtil.isEmpty(familyId)) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("readType", READ);
        // Matches on familyId only, so deleted rows of the family are also marked read.
        super.updateColumn(values, "familyId=? ", new String[]{familyId});
    }
}
