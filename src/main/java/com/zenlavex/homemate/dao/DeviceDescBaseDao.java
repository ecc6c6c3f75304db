/*
 * Base for DAOs over the device description database, kept apart from BaseDao, with its own static
 * handle opened through DeviceDescDBHelper and released by releaseDB. Subclasses set tableName,
 * add delFlag and time columns to ContentValues with addCommon or addEnd, and copy them from a row
 * into a record with setCommonEnd. selLatestUpdateTime returns the newest updateTime across the
 * deviceDesc, deviceLanguage and qrCode tables, in seconds.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.DeviceDescBaseBo;
import com.zenlavex.homemate.data.DeviceDescDBHelper;
import com.zenlavex.homemate.util.DateUtil;

/**
 * Base Dao，数据库操作具体类.
 */
public class DeviceDescBaseDao extends CommonBaseDao{
	/**
	 * Separate from BaseDao.sDB, so releasing one database does not close the other.
	 */
	public static volatile SQLiteDatabase sDB;

	protected static final String DELFLAG = "delFlag";
	protected static final String UPDATETIME = "updateTime";
	protected static final String CREATETIME = "createTime";

	/**
	 * Overwritten by every setCommonEnd call, so they hold the values of the last row read through
	 * this instance.
	 */
	protected int delFlag;
	protected String updateTime;
	protected String createTime;
	protected String tableName;
	protected String id;

    public static void close() {
        if (sDB != null) {
            try {
                sDB.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static SQLiteDatabase initDB(Context context) {
        if (sDB == null) {
            sDB = DeviceDescDBHelper.getInstance(context).getWriteDb();
        }
        return sDB;
    }

    public static void releaseDB() {
        // The literal "lock" is interned, so this block shares one monitor with
        // selLatestUpdateTime and with any other code that locks on the same literal.
        synchronized ("lock") {
            close();
            sDB = null;
        }
    }

    public SQLiteDatabase getDB() {
        return initDB(ViHomeApplication.getContext());
    }

	protected ContentValues addCommon(ContentValues contentValues,
                                      int delFlag, String updateTime) {
		// Times are stored as strings here, unlike the numeric times in
		// BaseDao.getBaseContentValues.
		return addEnd(contentValues, delFlag, updateTime);
	}

	protected ContentValues addCommon(ContentValues contentValues,
                                      DeviceDescBaseBo deviceDescBaseBo) {
		return addCommon(contentValues, deviceDescBaseBo.getDelFlag(), deviceDescBaseBo.getUpdateTime());
	}

	protected ContentValues addEnd(ContentValues contentValues, int delFlag,
                                   String updateTime) {
		contentValues.put(DELFLAG, delFlag);
		contentValues.put(UPDATETIME, updateTime);
		return contentValues;
	}

    /**
     * Also stores createTime; the three-argument form leaves it out.
     */
    protected ContentValues addEnd(ContentValues contentValues, int delFlag,
                                   String createTime, String updateTime) {
        contentValues.put(DELFLAG, delFlag);
        contentValues.put(UPDATETIME, updateTime);
        contentValues.put(CREATETIME, createTime);
        return contentValues;
    }


	protected void setCommonEnd(Cursor cursor, DeviceDescBaseBo deviceDescBaseBo) {
		delFlag = cursor.getInt(cursor.getColumnIndex(DELFLAG));
		updateTime = cursor.getString(cursor.getColumnIndex(UPDATETIME));
		createTime = cursor.getString(cursor.getColumnIndex(CREATETIME));
		deviceDescBaseBo.setCreateTime(createTime);
		deviceDescBaseBo.setDelFlag(delFlag);
		deviceDescBaseBo.setUpdateTime(updateTime);
	}


	/**
	 * 查询最新的更新时间（秒）
	 * 
	 * @return
	 */
	public long selLatestUpdateTime() {
		Cursor cursor = null;
		long time = 0;
        // Holds the same interned lock as releaseDB, so that method cannot drop the handle during
        // this query.
        synchronized ("lock") {
            try {
                getDB().beginTransaction();
                try {
                    // Each inner select takes one table's latest updateTime and the outer max
                    // picks the greatest, so a single row comes back.
                    cursor = getDB().rawQuery(
                            "select max(updateTime) as updateTime from (select max(updateTime) as updateTime from deviceDesc"
                                    + " UNION select max(updateTime) as updateTime from deviceLanguage"
                                    + " UNION select max(updateTime) as updateTime from qrCode)", new String[]{});
                    if (cursor.moveToFirst()) {
                        // The stored string is parsed to milliseconds and divided by 1000,
                        // dropping the remainder, e.g. 90500 ms gives 90 seconds; if there is no
                        // row, time stays 0.
                        time = DateUtil.dateStrToMillisecond(cursor.getString(0))/1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    DeviceDescDBHelper.closeCursor(cursor);
                }
                // Reached even when the query failed, because the inner catch swallows the error;
                // a failure leaves time at 0.
                getDB().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // endTransaction has its own try, so a failure there is printed rather than
                    // thrown.
                    getDB().endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
		return time;
	}

}
