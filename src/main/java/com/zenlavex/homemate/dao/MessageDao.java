/*
 * Stores and reads device message history in the local message table through the inherited
 * database handle sDB, holding DBHelper.LOCK around each database access so that callers using the
 * same lock run one at a time. Rows are written through getContentValues in three ways: singly, as
 * a transaction batch, or through updateMessage, which inserts only messages whose messageId is
 * not yet stored. Rows are read back through getMessage. Most deletes only set delFlag to 1, and
 * the list and count queries require delFlag = 0, so soft-deleted rows stay in the table but drop
 * out of those reads. Read state lives in readType, using the UNREAD and READ values.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Message;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 消息历史dao
 */
public class MessageDao extends BaseDao {

    /**
     * Name of the primary key column, set to messageId in the constructor. Only isMessageExist
     * uses it, to select that single column.
     */
    private String id;//主键列名
    /**
     * readType value for a message not yet seen; selUnreadCount counts rows holding this value.
     */
    private static int UNREAD = 0;//未读
    /**
     * readType value written by setRead and setReadByDeviceId.
     */
    private static int READ = 1;//已读

    /**
     * Points the inherited tableName at the message table, which every query in this class reads.
     */
    public MessageDao() {
        tableName = "message";
        id = "messageId";
    }

    /**
     * 获取ContentValues
     *
     * @param values  如果values不为null就用，否则新建。
     * @param message
     * @return
     */
    private ContentValues getContentValues(ContentValues values, Message message) {
        // A passed-in ContentValues is reused to save an allocation per row, and it is cleared
        // first so keys from an earlier message cannot carry over into this one. Every caller in
        // this class passes null, so a fresh object is made each time.
        if (values == null) {
            values = new ContentValues();
        } else {
            values.clear();
        }
        // Only these eleven columns are written; delFlag and updateTime are not put here, although
        // Message carries both.
        values.put("messageId", message.getMessageId());
        values.put("userId", message.getUserId());
        values.put("deviceId", message.getDeviceId());
        values.put("text", message.getText());
        values.put("readType", message.getReadType());
        values.put("time", message.getTime());
        values.put("deviceType", message.getDeviceType());
        values.put("value1", message.getValue1());
        values.put("value2", message.getValue2());
        values.put("value3", message.getValue3());
        values.put("value4", message.getValue4());
        return values;
    }

    /**
     * 获取消息
     *
     * @param cursor 数据柜标
     * @return
     */
    private Message getMessage(Cursor cursor) {
        // The cursor must already sit on a row. getColumnIndex returns -1 for a column the query
        // did not select, and the getter then fails, so callers select all columns with select *.
        Message message = new Message();
        String messageId = cursor.getString(cursor.getColumnIndex("messageId"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String text = cursor.getString(cursor.getColumnIndex("text"));
        int readType = cursor.getInt(cursor.getColumnIndex("readType"));
        int time = cursor.getInt(cursor.getColumnIndex("time"));
        int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
        int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
        int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
        int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
        int value4 = cursor.getInt(cursor.getColumnIndex("value4"));

        message.setMessageId(messageId);
        message.setUserId(userId);
        message.setDeviceId(deviceId);
        message.setText(text);
        message.setReadType(readType);
        message.setTime(time);
        message.setDeviceType(deviceType);
        message.setValue1(value1);
        message.setValue2(value2);
        message.setValue3(value3);
        message.setValue4(value4);
        setCommonEnd(cursor, message);
        return message;
    }

    /**
     * 根据uid（逻辑运算）删除message
     *
     * @param userId
     * @param uId
     */
    public void delMessagesByUid(String userId, String uId) {
        // If either id is empty, both values are logged and the method returns without touching
        // the table.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(uId)) {
            MyLogger.kLog().e("userId:" + userId + "uid:" + uId);
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                // Unlike the other delete methods, this removes rows outright. The subquery
                // collects the deviceId of each device row whose uid equals uId and has a
                // userGatewayBind row with the same uid. Every message carrying one of those
                // deviceIds is then deleted. Example: if uId matches devices d1 and d2 and a bind
                // row for that uid exists, all messages for d1 and d2 are removed.
                String sql = "delete from " + tableName + " where deviceId in "
                        + "(select deviceId from device,userGatewayBind"
                        + " where device.uid = userGatewayBind.uid"
                        + " and device.uid = ?)";
                // A thrown SQLException is printed and swallowed, so the caller cannot tell
                // whether any rows were removed.
                sDB.execSQL(sql, new String[]{uId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据设备id删除消息
     *
     * @param deviceId
     */
    public void delMessagesByDeviceId(String deviceId) {
        if (StringUtil.isEmpty(deviceId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                // Soft delete: the rows stay in the table with delFlag 1 and vanish from the
                // select and count methods, which all require delFlag = 0.
                values.put("delFlag", 1);
                sDB.update(tableName, values, "deviceId=?",
                        new String[]{deviceId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据用户id删除消息
     *
     * @param userId
     */
    public void delMessagesByUserId(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                values.put("delFlag", 1);
                // Flags every message of the user, whatever its device or type.
                sDB.update(tableName, values, "userId=?",
                        new String[]{userId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * * 根据userId和 deviceId删除消息
     *
     * @param userId
     */
    public void delMessagesByUserIdAndDeviceId(String userId, String deviceId) {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                values.put("delFlag", 1);
                // Both ids must match, so the same user's messages from other devices keep delFlag
                // 0.
                sDB.update(tableName, values, "userId=? and "
                                + "deviceId =?",
                        new String[]{userId, deviceId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除用户的全部传感器信息
     *
     * @param userId
     */
    public void delSensorMessagesByUserId(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        // DeviceUtil supplies the sensor types as SQL text, which is concatenated into the IN
        // clause rather than bound. It must therefore be a well-formed comma-separated list of
        // deviceType values.
        String sensorType = DeviceUtil.getDeviceSensorSQL();
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                values.put("delFlag", 1);
                // Only the user's messages whose deviceType is in that list are flagged; the
                // user's other messages are left as they are.
                sDB.update(tableName, values, "userId=? and deviceType"
                        + " in (" + sensorType + ")", new String[]{userId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 插入单条消息
     *
     * @param message
     */
    public void insMessage(Message message) {
        synchronized (DBHelper.LOCK) {
            try {
                // SQLiteDatabase.insert reports a rejected row by returning -1, which is ignored
                // here, and any thrown exception is printed. Either way the caller never learns
                // whether the row was stored.
                sDB.insert(tableName, null, getContentValues(null, message));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 插入多条消息
     *
     * @param messageList
     */
    public void insMessages(List<Message> messageList) {
        // A null or empty list returns before taking the lock or opening a transaction.
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                // The whole batch runs in one transaction, which commits only if
                // setTransactionSuccessful is reached. If any step throws, the catch skips that
                // call and endTransaction rolls back every row inserted by this call. A row that
                // insert merely rejects returns -1 and does not abort the batch.
                sDB.beginTransaction();
                int count = messageList.size();
                for (int i = 0; i < count; i++) {
                    sDB.insert(tableName, null, getContentValues(null, messageList.get(i)));
                }
                sDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction has its own try, so a failure there is printed instead of
                // escaping the synchronized block.
                try {
                    sDB.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断message是否存在
     *
     * @param messageId
     * @return
     */
    public boolean isMessageExist(String messageId) {
        if (StringUtil.isEmpty(messageId)) {
            return false;
        }
        boolean exist = false;
        Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                // Selects only the key column; the result is whether moveToFirst finds a row. A
                // query error also yields false. Rows with delFlag 1 still count as existing.
                String sql = "select " + id + " from "
                        + tableName + " where messageId = ?";
                cursor = sDB.rawQuery(sql, new String[]{messageId});
                exist = cursor.moveToFirst();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return exist;
    }

    /**
     * 根据messageId查询消息
     *
     * @param messageId 消息id
     * @return
     */
    public Message selMessageByMessageId(String messageId) {
        // Returns null both for an empty id and when no row matches. Soft-deleted rows are still
        // returned, because this query does not filter on delFlag.
        if (StringUtil.isEmpty(messageId)) {
            return null;
        }
        Cursor cursor = null;
        Message message = null;
        synchronized (DBHelper.LOCK) {
            try {
                String sql = "select * from " + tableName
                        + " where messageId = ?";
                cursor = sDB.rawQuery(sql, new String[]{messageId});
                // If several rows share the messageId, only the first one the query returns is
                // used.
                if (cursor.moveToFirst()) {
                    message = getMessage(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return message;
    }

    /**
     * 根据用户id查询消息
     *
     * @param userId
     * @return
     */
    public List<Message> selMessagesByUserId(String userId) {
        List<Message> list = new ArrayList<Message>();
        Cursor cursor = null;
        // The security message types come from DeviceUtil as SQL text and are concatenated into
        // the NOT IN clause, so messages of those types are left out of the list.
        String sensorSQL = DeviceUtil.getTypeSQL(DeviceUtil.SECURITY_MESSAGE);
        if (StringUtil.isEmpty(userId)) {
            return list;
        }
        // Holds the messageIds already added, so only the first row for each id is kept.
        Set<String> codViewMsgIds = new HashSet<String>();
        synchronized (DBHelper.LOCK) {
            try {
                // Rows are sorted newest first by time, and by updateTime when times are equal.
                // Because deduplication follows this order, the kept copy of a repeated messageId
                // is the one that sorts first. Example: two rows for m1 at time 100 with
                // updateTime 5 and 9 keep the updateTime 9 row.
                String sql = "select * from " + tableName
                        + " where userId = ? and delFlag = 0 AND deviceType not IN (" + sensorSQL + ") " + " order by time desc, updateTime desc";
                cursor = sDB.rawQuery(sql, new String[]{userId});
                while (cursor.moveToNext()) {
                    Message message = getMessage(cursor);
                    String messageId = message.getMessageId();
                    // The check skips null ids, so every row with a null messageId is added,
                    // however many there are.
                    if (messageId != null && codViewMsgIds.contains(messageId)) {
                        continue;
                    }
                    codViewMsgIds.add(messageId);
                    list.add(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
                codViewMsgIds.clear();
            }
        }
        return list;
    }

    /**
     * 根据用户id和设备Id查询消息
     *
     * @param userId
     * @return
     */
    public List<Message> selMessagesByUserIdAndDeviceId(String userId, String deviceId) {
        List<Message> list = new ArrayList<Message>();
        if (StringUtil.isEmpty(userId)) {
            return list;
        }
        Set<String> codViewMsgIds = new HashSet<String>();
        Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                String sql = "select * from " + tableName
                        + " where userId = ? and deviceId = ? and delFlag = 0 order by time desc";
                cursor = sDB.rawQuery(sql, new String[]{userId, deviceId});
                while (cursor.moveToNext()) {
                    Message message = getMessage(cursor);
                    String messageId = message.getMessageId();
                    if (messageId != null && codViewMsgIds.contains(messageId)) {
                        continue;
                    }
                    codViewMsgIds.add(messageId);
                    list.add(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
                codViewMsgIds.clear();
            }
        }
        return list;
    }

    /**
     * 根据用户id和设备列表查询消息
     *
     * @param userId
     * @param deviceList
     * @return
     */
    public List<Message> selMessagesByUserIdAndDevices(String userId,
                                                       List<Device> deviceList) {
        List<Message> list = new ArrayList<Message>();
        if (StringUtil.isEmpty(userId) || deviceList == null
                || deviceList.isEmpty()) {
            return list;
        }
        Cursor cursor = null;
        Set<String> codViewMsgIds = new HashSet<String>();
        // One ? is added per device so that device ids are bound rather than concatenated. args
        // holds userId first, then each deviceId in list order, matching the placeholders left to
        // right. Example: two devices give "?,?" and args [userId, d1, d2].
        String placeholders = "";
        List<String> args = new ArrayList<String>();
        args.add(userId);
        for (Device device : deviceList) {
            placeholders += "?,";
            args.add(String.valueOf(device.getDeviceId()));
        }
        // Drops the trailing comma. deviceList is non-empty here, so the string holds at least one
        // "?,".
        placeholders = placeholders.substring(0, placeholders.length() - 1);
        synchronized (DBHelper.LOCK) {
            try {
                String sql = "select * from " + tableName
                        + " where userId = ? and deviceId in (" + placeholders
                        + ") and delFlag = 0 order by time desc";
                cursor = sDB.rawQuery(sql, args.toArray(new String[args.size()]));
                while (cursor.moveToNext()) {
                    Message message = getMessage(cursor);
                    String messageId = message.getMessageId();
                    if (messageId != null && codViewMsgIds.contains(messageId)) {
                        continue;
                    }
                    codViewMsgIds.add(messageId);
                    list.add(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
                codViewMsgIds.clear();
            }
        }
        return list;
    }

    /**
     * 根据userId查询未读信息条数
     *
     * @param userId
     * @return
     */
    public int selUnreadCount(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return 0;
        }
        int unreadCount = 0;
        Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            // Applies the same delFlag and security-type filters as selMessagesByUserId, plus
            // readType = UNREAD. Unlike that method, it counts rows with a repeated messageId
            // separately.
            String sensorSQL = DeviceUtil.getTypeSQL(DeviceUtil.SECURITY_MESSAGE);
            try {
                String sql = "select count(*) from " + tableName
                        + " where userId = ? and delFlag = 0 and readType = "
                        + UNREAD + " AND deviceType not IN (" + sensorSQL + ")";
                cursor = sDB.rawQuery(sql, new String[]{userId});
                if (cursor.moveToFirst()) {
                    // count(*) always yields one row; 0 is returned only if the user id is empty
                    // or the query fails.
                    unreadCount = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return unreadCount;
    }

    /**
     * 根据userId设置message的为已读
     *
     * @param userId
     */
    public void setRead(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                // Marks every message of the user as read, including soft-deleted and
                // security-type rows, since no other condition is applied.
                values.put("readType", READ);
                sDB.update(tableName, values, "userId=?",
                        new String[]{userId});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 根据userId和deviceId设置message的已读
     *
     * @param userId
     * @param deviceId
     */
    public void setReadByDeviceId(String userId, String deviceId) {
        // Both ids must be non-empty; otherwise nothing is updated.
        if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(deviceId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                values.put("readType", READ);
                sDB.update(tableName, values, "userId=? and "
                                + "deviceId=?",
                        new String[]{userId, deviceId});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 批量插入本地没有的消息
     *
     * @param messages
     * @return 消息中最大的更新时间
     */
    public long updateMessage(List<Message> messages) {
        // A null or empty list returns 0 without touching the database.
        if (messages != null && !messages.isEmpty()) {
            int size = messages.size();
            long updateMinTime = 0;
            synchronized (DBHelper.LOCK) {
                try {
                    sDB.beginTransaction();
                    for (int i = 0; i < size; i++) {
                        Message message = messages.get(i);
                        // Tracks the largest updateTime across the whole batch, including messages
                        // that already exist locally or arrive marked deleted. Example:
                        // updateTimes 30, 50 and 40 give 50.
                        updateMinTime = Math.max(updateMinTime, message.getUpdateTime());
                        int delFlag = message.getDelFlag();
                        String messageId = message.getMessageId();
                        // Each message is looked up by messageId inside the same transaction. A
                        // row that already exists is left unmodified, so local fields such as
                        // readType are not overwritten by the server copy.
                        Cursor cursor = sDB.rawQuery("select * from "
                                        + tableName + " where messageId = ?",
                                new String[]{messageId});
                        if (!cursor.moveToFirst()) {//如果服务端的信息在本地没有，插入到本地
                            //如果服务端返回的message是已删除的，则跳过数据库插入操作
                            if (delFlag != 1) {
                                sDB.insert(tableName, null, getContentValues(null, message));
                            }
                        }
                        DBHelper.closeCursor(cursor);
                    }
                    sDB.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reset so that the caller gets 0 when the batch was rolled back.
                    updateMinTime = 0;
                } finally {
                    // On an exception nothing was marked successful, so every insert in this batch
                    // is rolled back and 0 is returned.
                    sDB.endTransaction();
                }
            }
            return updateMinTime;
        }
        return 0;
    }

}
