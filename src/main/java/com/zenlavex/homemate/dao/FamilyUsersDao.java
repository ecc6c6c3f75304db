/*
 * Stores family members in the "familyMember" table and offers member lookups, several delete
 * scopes and a nickname update. Each method builds a parameterized selection on familyId,
 * familyUserId, userId or delFlag and passes it to the AbstractBaseDao helpers. getContentValues
 * and getSingleData are the conversions those helpers call when writing and reading rows. A single
 * instance is created at class load and shared through getInstance.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.FamilyUsers;

import java.util.List;

/**
 * 家庭成员数据表
 *
 */
public class FamilyUsersDao extends AbstractBaseDao<FamilyUsers> {
    /**
     * Built at class load, so every getInstance caller shares this DAO.
     */
    private static FamilyUsersDao ourInstance = new FamilyUsersDao();

    public static FamilyUsersDao getInstance() {
        return ourInstance;
    }

    private FamilyUsersDao() {
        tableName = "familyMember";
    }


    @Override
    public void insertData(FamilyUsers familyUsers) {
        // Writes are matched on familyUserId, so the member id, not the family id, is what the
        // base insertData compares.
        String selection = String.format("%s=? ", "familyUserId");
        String[] selectionArgs = {familyUsers.getFamilyUserId()};
        super.insertData(familyUsers, selection, selectionArgs);
    }

    /**
     * 获取该家庭下所有家庭成员
     *
     * @param familyId
     * @return
     */
    public List<FamilyUsers> getFamiliyMembers(String familyId) {
        // No delFlag condition is added, so rows of every delFlag value are returned.
        // getFamilyUsersByUserIdAndFamilyId, by contrast, filters on delFlag 0.
        String selection = String.format("%s=?", "familyId");
        String[] selectionArgs = {familyId};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * 根据家庭成员id和家庭id移除家庭成员
     */
    public void deleteFamilyUser(String familyUserId,String familyId) {
        // Both ids must match a row. A member id paired with another family's id deletes nothing.
        String selection = String.format("%s=? and %s=?","familyUserId","familyId");
        String[] selectionArgs = {familyUserId,familyId};
        super.deleteData(selection,selectionArgs);
    }

    /**
     * 移除所有家庭成员
     *
     * @param familyId
     */
    public void deleteFamilyUser(String familyId) {
        // Deletes every member row of the family, whatever its delFlag.
        String selection = String.format("%s=?", "familyId");
        String[] selectionArgs = {familyId};
        super.deleteData(selection, selectionArgs);
    }

    public void deleteFamilyUserByFamilyUserId(String familyUserId) {
        // Matches on familyUserId alone, across every family.
        String selection = String.format("%s=?", "familyUserId");
        String[] selectionArgs = {familyUserId};
        super.deleteData(selection, selectionArgs);
    }


    /**
     * The first parameter is bound to the familyId column. Only rows with
     * delFlag 0 match.
     */
    public FamilyUsers getFamilyUsersByUserIdAndFamilyId(String familyId, String userId) {
        // Arguments are bound in parameter order, familyId then userId, and delFlag is bound as
        // the string "0".
        String selection = String.format("%s=? and %s=? and %s=?", "familyId", "userId", "delFlag");
        String[] selectionArgs = {familyId, userId, "0"};
        return super.getData(selection, selectionArgs);
    }


    public long updateListData(List<FamilyUsers> list) {
        // Delegates to the base updateListData and returns its result unchanged. No rows are
        // deleted first, unlike FamilyDao.updateListData.
        return super.updateListData(list);
    }


    @Override
    public ContentValues getContentValues(FamilyUsers familyUsers) {
        // Column names must match those read in getSingleData, such as nicknameInFamily and
        // familyUserId.
        ContentValues values = getBaseContentValues(familyUsers);
        values.put("familyId", familyUsers.getFamilyId());
        values.put("userId", familyUsers.getUserId());
        values.put("familyUserId", familyUsers.getFamilyUserId());
        values.put("userType", familyUsers.getUserType());
        values.put("phone", familyUsers.getPhone());
        values.put("email", familyUsers.getEmail());
        values.put("nicknameInFamily", familyUsers.getNicknameInFamily());
        return values;
    }

    @Override
    public FamilyUsers getSingleData(Cursor cursor) {
        // Base columns are filled through setCommonEnd, then each member field is read by column
        // name.
        FamilyUsers familyUsers = new FamilyUsers();
        setCommonEnd(cursor, familyUsers);
        familyUsers.setFamilyUserId(cursor.getString(cursor.getColumnIndex("familyUserId")));
        familyUsers.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        final int userType = cursor.getInt(cursor.getColumnIndex("userType"));
        familyUsers.setUserType(userType);
        familyUsers.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        familyUsers.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        familyUsers.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        familyUsers.setNicknameInFamily(cursor.getString(cursor.getColumnIndex("nicknameInFamily")));
        return familyUsers;
    }


    public void updFamilyUserName(String familyUerID, String name) {

        // Only nicknameInFamily is written. Rows are matched on familyUserId using a literal
        // selection string.
        ContentValues values = new ContentValues();
        values.put("nicknameInFamily", name);
        String selection = "familyUserId=? ";
        String[] selectionArgs = {familyUerID};
        super.updateColumn(values, selection, selectionArgs);
    }
}
