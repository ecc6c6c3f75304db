/*
 * Stores device groups in "groupTable", one row per groupId, based on AbstractBaseDao. Writes go
 * through insertData, conditional on groupId, or through the batch updateListData. delGroup and
 * updGroup run SQL directly on sDB while holding DBHelper.LOCK. The reads return only rows whose
 * delFlag is 0 and filter by the uid column.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Group;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组数据库操作类.
 */
public class GroupDao extends AbstractBaseDao<Group> {

    /**
     * Shared instance; the constructor is public, so separate instances can also be created.
     */
    private static GroupDao ourInstance = new GroupDao();

    public static GroupDao getInstance() {
        return ourInstance;
    }

    public GroupDao() {
        tableName = "groupTable";
    }

    @Override
    public void insertData(Group group) {
        // The write is conditional on groupId, which identifies a group row.
        String whereClause = String.format("%s=?", "groupId");
        String[] selectionArgs = new String[]{group.getGroupId()};
        super.insertData(group, whereClause, selectionArgs);
    }



    @Override
    public ContentValues getContentValues(Group group) {
        // Common base columns first, then the group fields read back in getSingleData.
        ContentValues values = getBaseContentValues(group);
        values.put("groupId", group.getGroupId());
        values.put("groupName", group.getGroupName());
        values.put("roomId", group.getRoomId());
        values.put("groupNo", group.getGroupNo());
        values.put("pic", group.getPic());
        return values;
    }

    @Override
    public Group getSingleData(Cursor cursor) {
        Group group = new Group();
        setCommonEnd(cursor, group);
        group.setGroupId(cursor.getString(cursor.getColumnIndex("groupId")));
        group.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
        group.setRoomId(cursor.getString(cursor.getColumnIndex("roomId")));
        group.setGroupNo(cursor.getInt(cursor.getColumnIndex("groupNo")));
        group.setPic(cursor.getInt(cursor.getColumnIndex("pic")));
        return group;
    }

    /**
     * 批量更新Groups
     *
     * @param groupList 要更新的组列表
     */
    public long updateGroups(List<Group> groupList) {
        // Passes the whole list to the base batch update and returns that method's result
        // unchanged.
        return updateListData(groupList);
    }

    /**
     * 删除组.
     *
     * @param groupId 组ID
     */
    public void delGroup(String groupId) {
        // An empty groupId deletes nothing.
        if (StringUtil.isEmpty(groupId)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            try {
                // Removes the row outright rather than setting delFlag. An SQLException is printed
                // and swallowed, so the caller cannot tell that it failed.
                sDB.execSQL("delete from groupTable where groupId=?",new String[]{"" + groupId});
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新组.
     *
     * @param uid        用户ID
     * @param groupId   组ID
     * @param groupName 组名
     * @param pic       头像
     */
    public void updGroup(String uid, String groupId, String groupName, int pic) {
        // Changes only groupName and pic on rows matching both uid and groupId. There are no empty
        // checks, and any exception is printed and swallowed.
        synchronized (DBHelper.LOCK) {
            String sql = "uid=? and groupId=?";
            String[] args = new String[]{uid, "" + groupId};
            try {
                ContentValues cv = new ContentValues();
                cv.put("groupName", groupName);
                cv.put("pic", pic);
                sDB.update("groupTable", cv, sql, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查找所有没有被删除的组名
     */
    public List<String> selAllGroupNames(String homeId) {
        // An empty homeId returns this empty list. homeId is bound to the uid column.
        List<String> allgroupNameList = new ArrayList<String>();
        if (TextUtils.isEmpty(homeId)) {
            return allgroupNameList;
        }
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            if (!StringUtil.isEmpty(homeId)) {
                try {
                    // Only rows with delFlag 0 are included, in whatever order the query returns
                    // them.
                    cursor = sDB.rawQuery("select groupName from groupTable where uid = ? and delFlag = 0", new String[]{homeId});
                    while (cursor.moveToNext()) {
                        allgroupNameList.add(cursor.getString(cursor.getColumnIndex("groupName")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The cursor is closed in finally, even if reading a row throws.
                    DBHelper.closeCursor(cursor);
                }
            }
            return allgroupNameList;
        }
    }

    /**
     * 查找没有被删除的所有组
     *
     * @param uid 用户ID
     */
    public List<Group> selAllGroups(String uid) {

        List<Group> groupList = new ArrayList<Group>();
        if (StringUtil.isEmpty(uid)) {
            return groupList;
        }
        String whereClause = String.format("%s=? and %s=?",
                "uid", "delFlag");
        // delFlag is bound as the string "0" so that only rows not marked deleted match.
        String[] selectionArgs = new String[]{uid, String.valueOf(0)};
        return getListData(whereClause, selectionArgs);
    }

    /**
     * 根据组ID查找组
     *
     * @param uid 用户ID
     * @param groupId 组ID
     */
    public Group selGroupByGroupId(String uid, int groupId) {
        String whereClause = String.format("%s=? and %s=? and %s=?",
                "uid", "groupId", "delFlag");
        // The int groupId is turned into a string for binding. Returns the single matching row
        // that is not marked deleted.
        String[] selectionArgs = new String[]{uid, String.valueOf(groupId), String.valueOf(0)};
        return getData(whereClause, selectionArgs);
    }
}
