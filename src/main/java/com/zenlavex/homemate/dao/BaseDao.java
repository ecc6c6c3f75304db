/*
 * Holds the shared SQLite handle and the helpers that every table DAO builds on. The handle is a
 * static field, opened lazily from DBHelper on the first getDB call and dropped by releaseDB, so
 * all instances use one connection until it is released. Subclasses set tableName and use the
 * string builders here for raw select, count, max, min and delete statements. They also use the
 * ContentValues and cursor pairs for the common columns, and getDelFlagSelect to hide soft-deleted
 * rows. Date helpers turn seconds or milliseconds into display strings.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.MyLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dao的基类
 */
public class BaseDao extends CommonBaseDao {

    /**
     * Set by each subclass constructor; getDelFlagSelect and getDeleteSql read it, so it must be
     * assigned before either is used.
     */
    protected String tableName;

    /**
     * Static, so every subclass instance shares it; volatile, so a handle assigned on one thread
     * is visible to others.
     */
    public static volatile SQLiteDatabase sDB;

    /**
     * Exceptions from closing are printed and swallowed. The field is not cleared here; releaseDB
     * clears it after calling this.
     */
    public static void close() {
        if (sDB != null) {
            try {
                sDB.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the writable database only when no handle is held, and otherwise returns the cached
     * one.
     */
    public static SQLiteDatabase initDB(Context context) {
        if (sDB == null) {
            sDB = DBHelper.getInstance(context).getWriteDb();
            MyLogger.kLog().e("Init db");
        }
        return sDB;
    }

    public static void releaseDB() {
        // Closing and clearing run together under DBHelper.LOCK; the next getDB call reopens the
        // database.
        synchronized (DBHelper.LOCK) {
            close();
            sDB = null;
        }
    }

    public SQLiteDatabase getDB() {
        // Uses the application context, so callers need no Context of their own.
        return initDB(ViHomeApplication.getContext());
    }

    protected String getSelectHeadWithoutWhere(String tableName) {
        return String.format("select * from %s ",
                tableName);
    }

    /**
     * The table part is built first and then used as the format, giving e.g. "select * from
     * authority where " with a trailing space for the caller's condition.
     */
    protected String getSelectHead(String tableName) {
        return String.format(getSelectHeadWithoutWhere(tableName)
                        + "%s ",
                "where");
    }

    /**
     * Like the other heads, this ends with "where ", so a caller appends only the condition, e.g.
     * "select count(*) from countdown where uid=?".
     */
    protected String getSelectCountHead(String tableName) {
        return String.format("select count(*) from %s where ",
                tableName);
    }

    /**
     * columnName fills the max(%s) slot, e.g. ("time", "countdown") gives "select max(time) from
     * countdown where ".
     */
    protected String getSelectMaxHead(String columnName, String tableName) {
        return String.format("select max(%s) from %s where ",
                columnName, tableName);
    }

    protected String getSelectMinHead(String columnName, String tableName) {
        return String.format("select min(%s) from %s where ",
                columnName, tableName);
    }

    /**
     * The parameters are tableName then columnName, but the format places the column first.
     */
    protected String getSelectArrayHead(String tableName, String columnName) {
        return String.format("select %s from %s where ",
                columnName, tableName);
    }

    protected String getDeleteHead(String tableName) {
        return String.format("DELETE FROM %s WHERE ",
                tableName);
    }

    /**
     * Stores the string forms of both times and leaves out uid and userName; setAppCommonEnd reads
     * the same three columns back as strings.
     */
    protected ContentValues getAppBaseContentValues(BaseBo baseBo) {
        ContentValues values = new ContentValues();
        values.put("delFlag", baseBo.getDelFlag());
        values.put("updateTime", baseBo.getUpdateTimeString());
        values.put("createTime", baseBo.getCreateTimeString());
        return values;
    }

    /**
     * Stores uid, userName and the numeric times; setCommonEnd reads the same five columns back as
     * strings, an int and longs.
     */
    protected ContentValues getBaseContentValues(BaseBo baseBo) {
        ContentValues values = new ContentValues();
        values.put("uid", baseBo.getUid());
        values.put("userName", baseBo.getUserName());
        values.put("delFlag", baseBo.getDelFlag());
        values.put("updateTime", baseBo.getUpdateTime());
        values.put("createTime", baseBo.getCreateTime());
        return values;
    }

    /**
     * Expects every named column in the cursor, as written by getBaseContentValues.
     */
    protected void setCommonEnd(Cursor cursor, BaseBo baseBo) {
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String userName = cursor.getString(cursor.getColumnIndex("userName"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        baseBo.setCreateTime(createTime);
        baseBo.setDelFlag(delFlag);
        baseBo.setUpdateTime(updateTime);
        baseBo.setUid(uid);
        baseBo.setUserName(userName);
    }

    protected void setAppCommonEnd(Cursor cursor, BaseBo baseBo) {
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
        String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
        baseBo.setCreateTime(createTime);
        baseBo.setDelFlag(delFlag);
        baseBo.setUpdateTime(updateTime);
    }

    /**
     * A null array counts as valid and only a null element gives false, e.g. {"u1", null} returns
     * false while {} returns true.
     */
    protected boolean isSlectionArgNotNull(String[] selectionArgs) {
        if (selectionArgs != null) {
            for (String selectionArg : selectionArgs) {
                if (selectionArg == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断是否查询无删除标志,如果传了true则不判断
     *
     * @param select
     * @return
     */
    protected String getDelFlagSelect(String select, boolean... delFlag) {
        // Passing any varargs value, true or false, skips the filter. With none, the array is
        // empty and the soft-delete test is prepended, e.g. tableName "countdown" and "uid=?" give
        // "countdown.delFlag= 0 and uid=?".
        if (delFlag == null || delFlag.length <= 0) {
            // An empty selection yields only the filter, e.g. "countdown.delFlag= 0".
            if (TextUtils.isEmpty(select)) {
                return String.format("%s.%s= %s",
                        tableName, "delFlag", "0");
            }
            return String.format("%s.%s= %s and %s",
                    tableName, "delFlag", "0", select);
        }
        return select;
    }

    /**
     * Uses the instance tableName, so the subclass constructor must have set it.
     */
    protected String getDeleteSql(String selection) {
        return getDeleteHead(tableName) + selection;
    }

    public String secondToDataAndWeek(long second) {
        // Multiplies as a long, e.g. 86400 seconds becomes 86400000 ms.
        long millisecond = second * 1000;
        return millisecondToDataAndWeek(millisecond);
    }

    public String millisecondToDataAndWeek(long millisecond) {
        Date date = new Date(millisecond);
        // A new formatter is created on each call with the default locale and time zone; EEEE adds
        // the full weekday name after the date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd EEEE");
        return sdf.format(date);
    }

    public String millisecondToDate(long millisecond) {
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        // Passes the long straight to format, which accepts a Number as milliseconds; the result
        // is month and day, two digits each, e.g. "03/07".
        return monthFormat.format(millisecond) + "/" + dayFormat.format(millisecond);
    }
}
