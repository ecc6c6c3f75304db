package com.ra.elinker.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database: notices read (msg), shops (shops, search) and patrol uploads waiting (uploadWuye). */
public class DBOpenHelper extends SQLiteOpenHelper {
    private static final String NAME = "elinker.db";
    private static final int VERSION = 1;

    public DBOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table msg (id integer primary key autoincrement, rid integer, title text)");
        db.execSQL("create table shops (id integer primary key autoincrement, rid integer, num integer, name text)");
        db.execSQL("create table search (id integer primary key autoincrement, name text)");
        db.execSQL("create table uploadWuye (id integer primary key autoincrement, content text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
