/*
 * Persists security warning settings in the "securityWarning" table, keyed by secWarningId. It
 * extends the raw AbstractBaseDao, so every override casts BaseBo to SecurityWarning. Lookups go
 * by user plus security, or by warning id, and return only rows whose delFlag is 0.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.SecurityWarning;

public class SecurityWarningDao extends AbstractBaseDao {

    public SecurityWarningDao() {
        tableName = "securityWarning";
    }

    @Override
    public void insertData(BaseBo baseBo) {
        // A BaseBo that is not a SecurityWarning throws ClassCastException here.
        SecurityWarning warning = (SecurityWarning) baseBo;
        String whereClause = String.format("%s=? ", "secWarningId");
        String[] whereArgs = new String[]{warning.getSecWarningId()};
        // secWarningId is the match key for the base insert.
        super.insertData(warning, whereClause, whereArgs);
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        SecurityWarning warning = new SecurityWarning();
        // Only the four warning columns are read into the object.
        String secWarningId = cursor.getString(cursor.getColumnIndex("secWarningId"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String securityId = cursor.getString(cursor.getColumnIndex("securityId"));
        int warning_type = cursor.getInt(cursor.getColumnIndex("warning_type"));

        warning.setSecWarningId(secWarningId);
        warning.setUserId(userId);
        warning.setSecurityId(securityId);
        warning.setWarningType(warning_type);

        return warning;
    }

    @Override
    public ContentValues getContentValues(BaseBo baseBo) {
        SecurityWarning warning = (SecurityWarning) baseBo;
        // Base columns come first, then the warning-specific ones.
        ContentValues values = getBaseContentValues(baseBo);
        values.put("secWarningId", warning.getSecWarningId());
        values.put("userId", warning.getUserId());
        values.put("securityId", warning.getSecurityId());
        values.put("warning_type", warning.getWarningType());
        return values;
    }

    public SecurityWarning selSecurityWarning(String userId, String securityId) {
        String whereClause = String.format("%s=? and %s=? and %s=? ",
                "userId", "securityId", "delFlag");
        // The "0" argument limits the lookup to rows not marked deleted.
        String[] whereArgs = new String[]{userId, securityId, "0"};
        return (SecurityWarning) super.getData(whereClause, whereArgs);
    }

    public SecurityWarning selSecurityWarning(String secWarningId) {
        String whereClause = String.format("%s=? and %s=? ", "secWarningId", "delFlag");
        String[] whereArgs = new String[]{secWarningId, "0"};
        // The base getData result is cast back to SecurityWarning.
        return (SecurityWarning) super.getData(whereClause, whereArgs);
    }
}
