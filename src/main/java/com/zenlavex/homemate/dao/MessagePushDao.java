/*
 * Maps MessagePush records to and from the messagePush table, passing where clauses and arguments
 * to the inherited AbstractBaseDao methods. getContentValues and getSingleData define the column
 * mapping in both directions. Each finder formats a string of column=? terms with matching string
 * arguments, so int fields such as type and authorizedId are bound as decimal text and delFlag
 * filters use "0". insertData matches records by pushId and userId, and deleteMessagePush matches
 * rows by familyId and uid.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;

public class MessagePushDao extends AbstractBaseDao<MessagePush> {

    public MessagePushDao() {
        // Points the inherited tableName at the messagePush table.
        tableName = "messagePush";
    }


    @Override
    public ContentValues getContentValues(MessagePush messagePush) {
        ContentValues values = getBaseContentValues(messagePush);
        values.put("pushId", messagePush.getPushId());
        values.put("userId", messagePush.getUserId());
        values.put("type", messagePush.getType());
        // An empty familyId on the record is replaced by FamilyCache's current family at write
        // time. A push built without a family is therefore filed under whichever family is current
        // when it is saved.
        values.put("familyId", !TextUtils.isEmpty(messagePush.getFamilyId()) ? messagePush.getFamilyId()
                : FamilyCache.getCurrentFamilyId());
        values.put("uid", messagePush.getUid());
        values.put("taskId", messagePush.getTaskId());
        values.put("authorizedId", messagePush.getAuthorizedId());
        values.put("isPush", messagePush.getIsPush());
        values.put("startTime", messagePush.getStartTime());
        values.put("endTime", messagePush.getEndTime());
        values.put("week", messagePush.getWeek());
        return values;
    }

    @Override
    public MessagePush getSingleData(Cursor cursor) {
        MessagePush messagePush = new MessagePush();
        // The common fields are read first from the same row, then the push-specific columns.
        setCommonEnd(cursor, messagePush);
        messagePush.setPushId(cursor.getString(cursor.getColumnIndex("pushId")));
        messagePush.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        messagePush.setType(cursor.getInt(cursor.getColumnIndex("type")));
        messagePush.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        messagePush.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        messagePush.setTaskId(cursor.getString(cursor.getColumnIndex("taskId")));
        messagePush.setAuthorizedId(cursor.getInt(cursor.getColumnIndex("authorizedId")));
        messagePush.setIsPush(cursor.getInt(cursor.getColumnIndex("isPush")));
        messagePush.setStartTime(cursor.getString(cursor.getColumnIndex("startTime")));
        messagePush.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
        messagePush.setWeek(cursor.getInt(cursor.getColumnIndex("week")));
        return messagePush;
    }

    public List<MessagePush> getUserMessagePushesByType(String userId, String familyId, int type) {
        // All four conditions must hold. type is bound as text, so type 3 becomes "3", and only
        // rows with delFlag 0 match.
        return super.getListData(String.format("%s=? and %s=? and %s=? and %s=?", "userId", "familyId", "type", "delFlag"),
                new String[]{userId, familyId, type + "", "0"});
    }

    public MessagePush getMessagePushByType(String userId, String familyId, String taskId, int type) {
        return super.getData(String.format("%s=? and %s=? and %s=? and %s=? and %s=?", "userId", "familyId", "taskId", "type", "delFlag"),
                new String[]{userId, familyId, taskId, type + "", "0"});
    }

    public MessagePush getMessagePushByType(String familyId, String taskId, int type) {
        // Has no delFlag condition, so a soft-deleted row can match. The selection text ends with
        // an order by on updateTime descending.
        return super.getData(String.format("%s=? and %s=? and %s=? order by %s desc", "familyId", "taskId", "type", "updateTime"),
                new String[]{familyId, taskId, type + ""});
    }

    public MessagePush getMessagePushByDeviceId(String userId, String familyId, String taskId) {
        // No type condition, so a push of any type for this taskId can match.
        return super.getData(String.format("%s=? and %s=? and %s=? and %s=? ", "userId", "familyId", "taskId", "delFlag"),
                new String[]{userId, familyId, taskId, "0"});
    }

    public MessagePush getMessagePushByDeviceId(String familyId, String taskId) {
        // Like the overload above but not limited to one user; the selection text sorts matches by
        // updateTime descending.
        return super.getData(String.format("%s=? and %s=? and %s=? order by %s desc", "familyId", "taskId", "delFlag", "updateTime"),
                new String[]{familyId, taskId, "0"});
    }

    public MessagePush getMessagePushByUid(String uid, String userId, String familyId, String taskId) {
        // No delFlag or type condition, so soft-deleted rows and any push type can match.
        return super.getData(String.format("%s=? and %s=? and %s=? and %s=?", "uid", "userId", "familyId", "taskId"),
                new String[]{uid, userId, familyId, taskId});
    }


    public MessagePush getParentsMessagePushByType(String familyId, int type) {
        // An empty familyId returns null without querying.
        if (!StringUtil.isEmpty(familyId)) {
            return super.getData(String.format("%s=? and %s=? and %s=? order by %s desc", "familyId", "type", "delFlag", "updateTime"),
                    new String[]{familyId, type + "", "0"});
        }
        return null;
    }

    public MessagePush getParentsMessagePushByType(String userId, String familyId, int type) {
        // Both ids must be non-empty; otherwise null is returned without a query.
        if (!StringUtil.isEmpty(userId) && !StringUtil.isEmpty(familyId)) {
            return super.getData(String.format("%s=? and %s=? and %s=? and %s=?", "userId", "familyId", "type", "delFlag"),
                    new String[]{userId, familyId, type + "", "0"});
        }
        return null;
    }

    public MessagePush selLockMessagePush(String userId, String familyId, String taskId, int authorizedId) {
        // authorizedId is bound as its decimal text, alongside the user, family and task ids.
        return super.getData(String.format("%s=? and %s=? and %s=? and %s=? and %s=?", "userId", "familyId", "taskId", "authorizedId", "delFlag"),
                new String[]{userId, familyId, taskId, authorizedId + "", "0"});
    }

    @Override
    public void insertData(MessagePush messagePush) {
        // Overrides the single-argument insert so the inherited insertData receives a where clause
        // matching the record's pushId and userId.
        String where = String.format("%s=? and %s=?", "pushId", "userId");
        String[] selectionArgs = new String[]{
                messagePush.getPushId(),
                messagePush.getUserId()
        };
        super.insertData(messagePush, where, selectionArgs);
    }

    public void deleteMessagePush(String familyId, String uid) {
        // Matches every row for that family and uid, whatever its userId or type.
        String where = String.format("%s=? and %s=?", "familyId", "uid");
        String[] selectionArgs = new String[]{
                familyId,
                uid
        };
        deleteData(where, selectionArgs);
    }
}
