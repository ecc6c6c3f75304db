/*
 * Maps Authority records to and from the "authority" table through one shared instance.
 * getContentValues flattens a record into columns on top of the common uid, userName, delFlag and
 * time columns, and getSingleData rebuilds a record from the current cursor row. insertData and
 * delAuthority pass keyed where clauses to the inherited insert and delete helpers.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Authority;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

public class AuthorityDao extends AbstractBaseDao<Authority> {

    /**
     * Created when the class loads; the constructor is private, so every caller shares this one
     * instance and its tableName.
     */
    private static AuthorityDao ourInstance = new AuthorityDao();

    public static AuthorityDao getInstance() {
        return ourInstance;
    }

    private AuthorityDao() {
        tableName = "authority";
    }


    /**
     * 删除用户权限
     *
     * @param uid
     */
    public void delAuthority(String uid, String authorityId) {
        // Only uid is checked for emptiness; authorityId goes into the arguments as given.
        if (StringUtil.isEmpty(uid)) {
            return;
        }
        // Both placeholders are bound in order, e.g. uid "u1" and authorityId "a9" match rows
        // where uid='u1' and authorityId='a9'.
        super.deleteData(String.format("%s=? and %s=?",
                        "uid", "authorityId"),
                new String[]{uid,authorityId});
    }

    @Override
    public ContentValues getContentValues(Authority authority) {
        // Starts from the common columns, so the row carries uid, userName, delFlag and the
        // numeric times, then adds the authority columns; these keys must match the names
        // getSingleData reads back.
        ContentValues values = getBaseContentValues(authority);
        values.put("authorityId", authority.getAuthorityId());
        values.put("userId", authority.getUserId());
        values.put("authorityLever", authority.getAuthorityLever());
        values.put("authorityType", authority.getAuthorityType());
        values.put("roomNo", authority.getRoomNo());
        return values;
    }

    /**
     * @param cursor  the cursor which points the row item in the database.
     * @return
     */
    @Override
    public Authority getSingleData(Cursor cursor) {
        Authority authority = new Authority();
        // Fills the common fields through BaseDao.setCommonEnd before reading the
        // authority-specific columns.
        setCommonEnd(cursor, authority);
        String authorityId =
                cursor.getString(cursor.getColumnIndex("authorityId"));
        String userId =
                cursor.getString(cursor.getColumnIndex("userId"));
        int authorityLever =
                cursor.getInt(cursor.getColumnIndex("authorityLever"));
        int authorityType =
                cursor.getInt(cursor.getColumnIndex("authorityType"));
        String roomNo =
                cursor.getString(cursor.getColumnIndex("roomNo"));
        authority.setAuthorityId(authorityId);
        authority.setUserId(userId);
        authority.setAuthorityLever(authorityLever);
        authority.setAuthorityType(authorityType);
        authority.setRoomNo(roomNo);
        return authority;
    }

    @Override
    public void insertData(Authority authority) {
        if (authority == null) {
            MyLogger.llog().e("AuthorityDao authority is null ~");
            return;
        }
        // A null record is logged and dropped above; otherwise the record is passed with a where
        // clause on its authorityId, so that key identifies the row for the inherited insert.
        super.insertData(authority, String.format("%s=? ",
                        "authorityId"),
                new String[]{authority.getAuthorityId()});
    }


}
