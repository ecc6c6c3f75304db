/*
 * Singleton data-access object for AuthorityNew records, bound to the table named authorityNew.
 */
package com.zenlavex.homemate.model.family;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.dao.AbstractBaseDao;

public class AuthorityNewDao extends AbstractBaseDao<AuthorityNew> {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static AuthorityNewDao ourInstance = new AuthorityNewDao();

    public static AuthorityNewDao getInstance() {
        return ourInstance;
    }

    private AuthorityNewDao() {
        tableName = "authorityNew";
    }

    @Override
    public ContentValues getContentValues(AuthorityNew authorityNew) {
        return null;
    }

    @Override
    public AuthorityNew getSingleData(Cursor cursor) {
        return null;
    }

    @Override
    public void insertData(AuthorityNew authorityNew) {

    }
}
