/*
 * Stores group membership rows, linking a groupId to a deviceId, in "groupMember", keyed by
 * groupMemberId. Writes are conditional on groupMemberId or done in batch through updateListData.
 * Removal is soft: delGroupMembers sets delFlag to 1, and every read filters on delFlag 0, so
 * removed members stay in the table but are no longer returned.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.GroupMember;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组成员数据库操作类.
 */
public class GroupMemberDao extends AbstractBaseDao<GroupMember> {

    public GroupMemberDao(){
        tableName = "groupMember";
    }

    /**
     * Shared instance created when the class loads; the constructor is public, so other instances
     * can also be made.
     */
    private static GroupMemberDao ourInstance = new GroupMemberDao();

    public  static GroupMemberDao  getInstance() {
      return  ourInstance;
    }

    @Override
    public void insertData( GroupMember groupMember) {
        // The write is conditional on groupMemberId, the member row's identifier.
        super.insertData(groupMember, String.format("%s=?",
                "groupMemberId"), new String[]{groupMember.getGroupMemberId()});
    }

    @Override
    public ContentValues getContentValues(GroupMember groupMember) {
        // Common base columns first, then the member fields, matching what getSingleData reads.
        ContentValues contentValues = getBaseContentValues(groupMember);
        contentValues.put("groupMemberId", groupMember.getGroupMemberId());
        contentValues.put("deviceId", groupMember.getDeviceId());
        contentValues.put("groupId", groupMember.getGroupId());
        return contentValues;
    }

    @Override
    public GroupMember getSingleData(Cursor cursor) {
        GroupMember groupMember = new GroupMember();
        setCommonEnd(cursor, groupMember);
        groupMember.setGroupMemberId(cursor.getString(cursor.getColumnIndex("groupMemberId")));
        groupMember.setGroupId(cursor.getString(cursor.getColumnIndex("groupId")));
        groupMember.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        return groupMember;
    }

    /**
     * 批量更新GroupMember
     *
     * @param groupMemberList 要更新的组成员列表
     */
    public long updateGroupMembers(List<GroupMember> groupMemberList) {
        // Passes the list to the base batch update and returns its result.
        return updateListData(groupMemberList);
    }

    /**
     * 删除组成员.
     *
     * @param groupMemberList 组成员列表
     */
    public void delGroupMembers(List<GroupMember> groupMemberList) {
        // A null or empty list does nothing and opens no transaction.
        if (groupMemberList == null || groupMemberList.isEmpty()) {
            return;
        }
        // Marks each member deleted by setting delFlag to 1 inside one transaction under
        // DBHelper.LOCK. Each row's update has its own try, so one failed update does not stop the
        // rest, and the transaction is still marked successful.
        synchronized (DBHelper.LOCK) {
            try {
                sDB.beginTransaction();
                int len = groupMemberList.size();
                for (int i = 0; i < len; i++) {
                    String groupMemberId = groupMemberList.get(i).getGroupMemberId();
                    ContentValues cv = new ContentValues();
                    cv.put("delFlag", 1);
                    try {
                        sDB.update("groupMember", cv, "groupMemberId=?", new String[]{"" + groupMemberId});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sDB.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                // Runs in finally, so the transaction always ends; whether the writes are
                // committed depends on setTransactionSuccessful having been reached.
                sDB.endTransaction();
            }
        }
    }

    /**
     * 查询没有被删除的组成员.
     *
     * @param uid 用户ID
     * @param groupMemberId  组成员ID
     * @return  组成员信息
     */
    public GroupMember selGroupMember(String uid, String groupMemberId) {
        // There are no empty checks. Returns the single member row matching uid and groupMemberId
        // that is not marked deleted.
        String whereClause = String.format("%s=? and %s=? and %s=?",
                "uid", "groupMemberId", "delFlag");
        String[] selectionArgs
                = new String[]{uid, String.valueOf(groupMemberId), String.valueOf(0)};
        return getData(whereClause, selectionArgs);
    }

    /**
     * 根据组ID查找没有被删除的组成员列表
     *
     * @param uid 用户ID
     * @param groupId 组ID
     */
    public List<GroupMember> selGroupMembersByGroupId(String uid, String groupId) {
        List<GroupMember> groupMembers = new ArrayList<GroupMember>();
        // Only uid is checked for empty. groupId is bound as given.
        if (StringUtil.isEmpty(uid)) {
            return groupMembers;
        }
        String whereClause = String.format("%s=? and %s=? and %s=?",
                "uid", "groupId", "delFlag");
        String[] selectionArgs
                = new String[]{uid, groupId, String.valueOf(0)};
        return getListData(whereClause, selectionArgs);
    }

    /**
     * 根据组成员ID查找没有被删除的组ID
     *
     * @param groupMemberId 成员ID
     * @return 没有被删除的组ID
     */
    public String selGroupIdByGroupMemberId(String groupMemberId) {
        if (TextUtils.isEmpty(groupMemberId)) {
            return null;
        }
        String groupId = null;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                // Reads only the first matching row, so with duplicates the first one in query
                // order wins. Returns null when no row matches or the query throws.
                cursor = sDB.rawQuery("select groupId from groupMember where groupMemberId = ? and delFlag = 0", new String[]{groupMemberId});
                if (cursor.moveToFirst()) {
                    groupId = cursor.getString(cursor.getColumnIndex("groupId"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return groupId;
    }
}
