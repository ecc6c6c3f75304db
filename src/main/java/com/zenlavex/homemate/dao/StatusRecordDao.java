/*
 * Persists device status messages in the statusRecord table through one eager singleton. It
 * answers the queries a message list needs: the first and last records by sequence, the sequence
 * bounds of a device's live messages, and all of a family device's records grouped by day label.
 * Writes go through getContentValues and insertData keyed by messageId, and reads go through
 * getSingleData. Deletion is soft and sets delFlag to 1. The sequence query and the soft delete
 * hold DBHelper.LOCK around their database access.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description:消息状态数据库操作类
 */
public class StatusRecordDao extends AbstractBaseDao{

    private static StatusRecordDao ourInstance = new StatusRecordDao();
    /**
     * These are the selectors for getSequenceByType; any value other than TYPE_MIN_SEQUENCE takes
     * the else branch, so TYPE_MAX_SEQUENCE is never compared.
     */
    private static final int TYPE_MIN_SEQUENCE = 1;
    private static final int TYPE_MAX_SEQUENCE = 2;
    public static StatusRecordDao getInstance() {
        return ourInstance;
    }

    private StatusRecordDao() {
        tableName = "statusRecord";
    }

    /**
     * 删除消息
     *
     * @param familyId
     * @param deviceId
     */
    public void delStatusRecordByFamilyIdAndDeviceId(String familyId, String deviceId) {
    	// An empty family or device id returns before any database work, so the update never runs
    	// with an empty key.
    	if(StringUtil.isEmpty(familyId)||StringUtil.isEmpty(deviceId)){
    		return;
    	}
        // The update runs under DBHelper.LOCK, the same lock getSequenceByType holds.
        synchronized(DBHelper.LOCK) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("delFlag", 1);
                // Rows are marked rather than removed: delFlag becomes 1 on every row matching
                // both ids. A SQLException is caught and printed, so the caller gets no signal of
                // failure.
                sDB.update(tableName, contentValues, "familyId= ? and deviceId =?", new String[]{familyId, deviceId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ContentValues getContentValues(BaseBo baseBo) {
        ContentValues values = getBaseContentValues(baseBo);

        // The cast throws ClassCastException if baseBo is not a StatusRecord.
        StatusRecord record = (StatusRecord) baseBo;
        values.put("messageId", record.getMessageId());
        values.put("familyId", record.getFamilyId());
        values.put("userId", record.getUserId());
        values.put("text", record.getText());
        values.put("sequence", record.getSequence());
        values.put("readType", record.getReadType());
        values.put("time",record.getTime());
        values.put("deviceId", record.getDeviceId());
        values.put("value1", record.getValue1());
        values.put("value2", record.getValue2());
        values.put("value3", record.getValue3());
        values.put("value4", record.getValue4());
        values.put("deviceType", record.getDeviceType());
        values.put("isPush", record.getIsPush());
        return values;
    }

    /**
     * 根据类型返回最大或者最小的那个sequence。
     *
     * @param type     TYPE_MIN_SEQUENCE时返回最大sequence，其他值返回最小sequence。
     * @param deviceId 设备id.
     * @return sequence
     */
    public int getSequenceByType(int type, String deviceId) {
        int messageMin = 0;
        // Only live rows (delFlag 0) of the given device are considered; the args are bound as
        // deviceId, then "0".
        String selection = String.format("%s=? and %s=? ", "deviceId", "delFlag");
        synchronized(DBHelper.LOCK) {
            // Passing TYPE_MIN_SEQUENCE (1) reads the maximum sequence; 2 or any other number
            // reads the minimum.
            if (type == TYPE_MIN_SEQUENCE) {
                messageMin = getMaxFieldValue("sequence", selection, new String[]{deviceId, String.valueOf(0)});
            } else {
                messageMin = getMinFieldValue("sequence", selection, new String[]{deviceId, String.valueOf(0)});
            }
        }
        return messageMin;
    }

    public LinkedHashMap<String, List<StatusRecord>> getShowRecord(String familyId, String deviceId) {
        // The map is created first so that empty ids yield an empty map rather than null.
        LinkedHashMap<String, List<StatusRecord>> linkedHashMap = new LinkedHashMap<>();
    	if(StringUtil.isEmpty(familyId)||StringUtil.isEmpty(deviceId)){
    		return linkedHashMap;
    	}
        // Records come newest first by createTime. Because a LinkedHashMap keeps insertion order,
        // the day groups appear in the order of each day's newest record, and each list keeps that
        // descending order.
        String selection = String.format("%s=? and %s=?  order by createTime desc", "familyId", "deviceId");
        List<StatusRecord> statusRecords = getListData(selection, new String[]{familyId, deviceId});
        if (statusRecords != null) {
            for (Object object : statusRecords) {
                if (object instanceof StatusRecord) {
                    StatusRecord statusRecord = (StatusRecord) object;
                    MyLogger.kLog().d(statusRecord);
                    // The record's time is turned into the day label used as the group key, and
                    // records with equal labels share one list.
                    String TimeStr = secondToDataAndWeek(statusRecord.getTime());
                    if (linkedHashMap.containsKey(TimeStr)) {
                        linkedHashMap.get(TimeStr).add(statusRecord);
                    } else {
                        List<StatusRecord> recordList = new ArrayList<>();
                        recordList.add(statusRecord);
                        linkedHashMap.put(TimeStr, recordList);
                    }
                }
            }
        }
        return linkedHashMap;
    }

    public StatusRecord selOldestStatusRecordByDeviceId(String familyId, String deviceId) {
        // Ascending order puts the lowest sequence first; this query does not filter on delFlag.
        String selection = String.format("%s=? and %s=? order by sequence asc", "familyId", "deviceId");
        StatusRecord statusRecord = (StatusRecord) super.getData(selection, new String[]{familyId, deviceId});
        return statusRecord;
    }

    public StatusRecord selLatestStatusRecordByDeviceId(String familyId, String deviceId) {
        // This uses the same filter as the oldest lookup but in descending order, so the highest
        // sequence comes first.
        String selection = String.format("%s=? and %s=? order by sequence desc", "familyId", "deviceId");
        StatusRecord record = (StatusRecord) super.getData(selection, new String[]{familyId, deviceId});
        return record;
    }

    public StatusRecord selDelOldestStatusRecordByDeviceId(String familyId, String deviceId) {
        String selection = String.format("%s=? and %s=? and %s=? order by sequence desc", "familyId", "deviceId", "delFlag");
        // Only soft-deleted rows (delFlag "1") are searched, highest sequence first, and the extra
        // true argument is passed on to the base getData.
        StatusRecord statusRecord = (StatusRecord) super.getData(selection, new String[]{familyId, deviceId, "1"}, true);
        return statusRecord;
    }

    public long updateStatusRecord(List<StatusRecord> statusRecords) {
        return super.updateListData(statusRecords);
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        StatusRecord record = new StatusRecord();
        setCommonEnd(cursor, record);
        String messageId = cursor.getString(cursor.getColumnIndex("messageId"));
        int sequence = cursor.getInt(cursor.getColumnIndex("sequence"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String text = cursor.getString(cursor.getColumnIndex("text"));
        int readType = cursor.getInt(cursor.getColumnIndex("readType"));
        int time = cursor.getInt(cursor.getColumnIndex("time"));
        int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
        int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
        int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
        int value4 = cursor.getInt(cursor.getColumnIndex("value4"));
        int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
        int isPush = cursor.getInt(cursor.getColumnIndex("isPush"));
        record.setUserId(userId);
        record.setFamilyId(familyId);
        record.setMessageId(messageId);
        record.setDeviceId(deviceId);
        record.setSequence(sequence);
        record.setText(text);
        record.setReadType(readType);
        record.setTime(time);
        record.setValue1(value1);
        record.setValue2(value2);
        record.setValue3(value3);
        record.setValue4(value4);
        record.setDeviceType(deviceType);
        record.setIsPush(isPush);
        return record;
    }

    @Override
    public void insertData(BaseBo baseBo) {
        StatusRecord record = (StatusRecord) baseBo;
        // Records are matched on messageId alone.
        insertData(baseBo, String.format("%s=? ", "messageId"), new String[]{record.getMessageId()});
    }




    @Override
    public String millisecondToDate(long nowTime) {
        String sm;
        String sd;
        // SimpleDateFormat formats the long as epoch milliseconds, using the default time zone.
        SimpleDateFormat setimestamp = new SimpleDateFormat("MM");
        sm = setimestamp.format(nowTime);
        setimestamp = new SimpleDateFormat("dd");
        sd = setimestamp.format(nowTime);
        return sm + "/" + sd;
    }
}
