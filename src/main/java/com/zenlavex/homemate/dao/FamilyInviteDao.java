/*
 * Persists FamilyInvite objects in the "familyInvite" table through the shared AbstractBaseDao
 * helpers. One eagerly created instance is returned by getInstance. getContentValues and
 * getSingleData convert between an invite and its row using the same five column names. insertData
 * keys each write on familyInviteId.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.FamilyInvite;

/**
 * 家庭邀请数据表
 *
 */
public class FamilyInviteDao extends AbstractBaseDao<FamilyInvite> {
    /**
     * Built at class load, so every getInstance caller gets this same DAO without locking.
     */
    private static FamilyInviteDao ourInstance = new FamilyInviteDao();

    public static FamilyInviteDao getInstance() {
        return ourInstance;
    }

    private FamilyInviteDao() {
        tableName = "familyInvite";
    }


    @Override
    public ContentValues getContentValues(FamilyInvite familyInvite) {
        // Base columns come first from getBaseContentValues, then the invite's own fields. status
        // is stored as the int the bean returns, and getSingleData reads it back with getInt.
        ContentValues values = getBaseContentValues(familyInvite);
        values.put("familyInviteId", familyInvite.getFamilyInviteId());
        values.put("familyId", familyInvite.getFamilyId());
        values.put("sendUserId", familyInvite.getSendUserId());
        values.put("receiveUserId", familyInvite.getReceiveUserId());
        values.put("status", familyInvite.getStatus());
        return values;
    }

    @Override
    public FamilyInvite getSingleData(Cursor cursor) {
        // Base columns are filled through setCommonEnd, then each invite field is read by column
        // name.
        FamilyInvite familyInvite = new FamilyInvite();
        setCommonEnd(cursor, familyInvite);
        familyInvite.setFamilyInviteId(cursor.getString(cursor.getColumnIndex("familyInviteId")));
        familyInvite.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        familyInvite.setSendUserId(cursor.getString(cursor.getColumnIndex("sendUserId")));
        familyInvite.setReceiveUserId(cursor.getString(cursor.getColumnIndex("receiveUserId")));
        familyInvite.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        return familyInvite;
    }

    @Override
    public void insertData(FamilyInvite familyInvite) {
        // The familyInviteId selection is given to the base insertData to identify this invite's
        // existing row. A different invite for the same family does not match it.
        String selection = String.format("%s=? ", "familyInviteId");
        String[] selectionArgs = {familyInvite.getFamilyInviteId()};
        super.insertData(familyInvite, selection, selectionArgs);
    }
}
