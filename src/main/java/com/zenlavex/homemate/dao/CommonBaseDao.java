/*
 * Declares helpers shared by both DAO families: each subclass supplies getDB, and the transaction
 * and cursor helpers forward to DBHelper using whichever database getDB returns.
 */
package com.zenlavex.homemate.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenlavex.homemate.data.DBHelper;

/**
 * 这个类抽选出所有Dao基类共有的方法属性。
 */
public abstract class CommonBaseDao {

    public abstract SQLiteDatabase getDB();

    protected void closeCursor(Cursor cursor) {
        DBHelper.closeCursor(cursor);
    }

    protected void beginTransaction() {
        DBHelper.beginTransaction(getDB());
    }

    protected void endTransaction() {
        // Always passes true as the second DBHelper argument.
        DBHelper.endTransaction(getDB(), true);
    }

    protected String getString(Cursor cursor, String field) {
        return cursor.getString(cursor.getColumnIndex(field));
    }

    protected int getInt(Cursor cursor, String field) {
        return cursor.getInt(cursor.getColumnIndex(field));
    }
}
