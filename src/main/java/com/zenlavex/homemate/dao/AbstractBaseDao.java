/*
 * Base data-access class for one table's business objects, built on helpers inherited from BaseDao
 * such as getDB, tableName and the SQL head builders. Subclasses supply the table-specific parts:
 * mapping a cursor row to an object (getSingleData), mapping an object to column values
 * (getContentValues) and inserting one object (insertData). Most methods first check the arguments
 * with isSlectionArgNotNull and return an empty result when they are rejected. Almost every
 * database call runs inside synchronized (DBHelper.LOCK). Errors are caught and printed, so
 * callers get null, an empty list or a default number rather than an exception.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.data.DBHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBaseDao<T extends BaseBo> extends BaseDao {
    /**
     * Application context taken once at construction; it is protected so subclasses can reach it.
     */
    protected Context context;

    public AbstractBaseDao() {
        context = ViHomeApplication.getContext();
    }

    /**
     * Called once for each element by updateListData, inside its transaction and lock.
     */
    public abstract void insertData(T baseBO);

    /**
     * Reads only the first matching row through getSingleData. The delFlags are handed to
     * getDelFlagSelect, which builds the final condition from selection. Returns null when the
     * arguments are rejected, no row matches or the query throws.
     */
    public T getData(String selection, String[] selectionArgs, boolean... delFlags) {
        T t = null;
        if (!isSlectionArgNotNull(selectionArgs)) return null;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(getSelectHead(tableName) + getDelFlagSelect(selection, delFlags), selectionArgs);
                if (cursor.moveToFirst()) {
                    t = getSingleData(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return t;
    }

    public abstract T getSingleData(Cursor cursor);

    public abstract ContentValues getContentValues(T baseBO);

    /**
     * Writes through SQLite replace, so a row that clashes on a unique key is removed and the new
     * values are inserted in its place.
     */
    public void replaceData(T t) {
        synchronized (DBHelper.LOCK) {
            try {
                getDB().replace(tableName, null, getContentValues(t));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(null);
            }
        }
    }

    /**
     * Upsert keyed by selection. If a row matches and t is marked deleted (delFlag 1), the
     * matching rows are hard-deleted. If a row matches and t is not deleted, they are updated. If
     * nothing matches, contentValues is inserted. Only t's delFlag is read; the stored values
     * always come from contentValues.
     */
    public void updateData(T t, ContentValues contentValues, String selection, String[] selectionArgs) {
        if (!isSlectionArgNotNull(selectionArgs)) return;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                // Existence check only; the row contents are never read. Unlike the getters, no
                // delFlag condition is added here.
                cursor = getDB().rawQuery(getSelectHead(tableName) + selection, selectionArgs);
                if (cursor.moveToFirst()) {
                    if (t.getDelFlag() == 1) {
                        getDB().execSQL(getDeleteHead(tableName) + selection, selectionArgs);
                    } else {
                        getDB().update(tableName, contentValues, selection, selectionArgs);
                    }
                } else {
                    getDB().insert(tableName, null, contentValues);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }
    }

    /**
     * Same upsert as updateData, except the column values come from getContentValues(baseBO). A
     * new row is inserted only when nothing matches. For example, with selection "uid = ?", a
     * delFlag 1 object deletes the stored row, and any other delFlag overwrites it.
     */
    public void insertData(T baseBO, String selection, String[] selectionArgs) {
        if (!isSlectionArgNotNull(selectionArgs)) return;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(getSelectHead(tableName) + selection, selectionArgs);
                if (cursor.moveToFirst()) {
                    if (baseBO.getDelFlag() == 1) {
                        getDB().execSQL(getDeleteHead(tableName) + selection, selectionArgs);
                    } else {
                        getDB().update(tableName, getContentValues(baseBO), selection, selectionArgs);
                    }
                } else {
                    getDB().insert(tableName, null, getContentValues(baseBO));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }

    }

    /**
     * Plain UPDATE with no existence check, so no row is created when nothing matches.
     */
    public void updateColumn(ContentValues values, String selection, String[] selectionArgs) {
        if (!isSlectionArgNotNull(selectionArgs)) return;
        synchronized (DBHelper.LOCK) {
            try {
                getDB().update(tableName, values, selection, selectionArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any SQLException is caught and dropped without being printed.
     */
    protected void delelte(String selection, String[] selectionArgs) {
        if (!isSlectionArgNotNull(selectionArgs)) return;
        synchronized (DBHelper.LOCK) {
            try {
                getDB().delete(tableName, selection, selectionArgs);
            } catch (SQLException e) {
            }
        }
    }

    /**
     * 通用的根据某个Model的某个字段返回指定数据的ArrayList列表数据接口<br>
     * 需要返回的字段必须是String
     *
     * @param resultType    需要返回的字段名(需要返回String)
     * @param selection     sql selection语句，不要包含where关键字
     * @param selectionArgs 查询条件参数
     * @return List<String>
     */
    public List<String> getArrayListData(String resultType, String selection, String[] selectionArgs, boolean... delFlags) {
        // Returns a new list, which stays empty when the arguments are rejected.
        List<String> list = new ArrayList<String>();
        if (!isSlectionArgNotNull(selectionArgs)) return list;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(getSelectArrayHead(tableName, resultType) + getDelFlagSelect(selection, delFlags), selectionArgs);
                while (cursor.moveToNext()) {
                    // The column is found by name in the result, so resultType must be a column
                    // that the select head actually returns. If a row fails, the values read
                    // before it are kept and returned.
                    list.add(cursor.getString(cursor.getColumnIndex(resultType)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return list;
    }

    /**
     * 通用的根据某个Model的某个字段返回指定数据的String型数据接口<br>
     * 需要返回的字段必须是String
     *
     * @param resultType    需要返回的字段名(需要返回String)
     * @param selection     sql selection语句，不要包含where关键字
     * @param selectionArgs 查询条件参数
     * @return String
     */
    public String getArraySingleData(String resultType, String selection, String[] selectionArgs, boolean... delFlags) {
        // Unlike most readers, this method does not take the lock itself. The helper holds it only
        // while the query runs, and the cursor is read and closed here.
        String data = null;
        Cursor cursor = null;
        try {
            // The delFlag condition is applied here. The helper receives no delFlags, so its own
            // getDelFlagSelect call gets an empty array.
            cursor = getArraySingleDataCursor(tableName, resultType, getDelFlagSelect(selection, delFlags), selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                data = getString(cursor, resultType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return data;
    }

    /**
     * 通用的根据某个Model的某个字段返回指定数据的int类型数据接口<br>
     * 需要返回的字段必须是INTEGER类型的
     *
     * @param resultType    需要返回的字段名(需要返回int)
     * @param selection     sql selection语句，不要包含where关键字
     * @param selectionArgs 查询条件参数
     * @return int
     */
    public int getArraySingleIntData(String resultType, String selection, String[] selectionArgs, boolean... delFlags) {
        // The value -1 is returned when the arguments are rejected, no row matches or the read
        // throws. It cannot be told apart from a stored value of -1.
        int data = -1;
        Cursor cursor = null;
        try {
            cursor = getArraySingleDataCursor(tableName, resultType, getDelFlagSelect(selection, delFlags), selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                data = getInt(cursor, resultType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return data;
    }

    /**
     * 通用的返回某个Model的数据集合的接口
     *
     * @param selection     sql selection语句，不要包含where关键字
     * @param selectionArgs 查询条件参数
     * @return List<T>
     */
    public List<T> getListData(String selection, String[] selectionArgs, boolean... delFlags) {
        List<T> list = new ArrayList<T>();
        if (isSlectionArgNotNull(selectionArgs)) {
            Cursor cursor = null;
            // The SQL text is built before the lock is taken; only the query and the row mapping
            // run while it is held.
            String sql = getSelectHead(tableName) + getDelFlagSelect(selection, delFlags);
            synchronized (DBHelper.LOCK) {
                try {
                    cursor = getDB().rawQuery(sql, selectionArgs);
                    // Every row is mapped by the subclass's getSingleData, so the select head must
                    // return the columns that getSingleData reads.
                    while (cursor.moveToNext()) {
                        T t = getSingleData(cursor);
                        list.add(t);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    DBHelper.closeCursor(cursor);
                }
            }
        }
        return list;
    }

    /**
     * 通用的返回某个Model的某个int数据的总个数的接口
     *
     * @param selection     sql selection语句，不要包含where关键字
     * @param selectionArgs 查询条件参数
     * @return int
     */
    public int getDataCount(String selection, String[] selectionArgs, boolean... delFlags) {
        // Defaults to 0, which is also the result for rejected arguments. Only SQLException is
        // caught here.
        int data = 0;
        if (!isSlectionArgNotNull(selectionArgs)) return data;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(getSelectCountHead(tableName) + getDelFlagSelect(selection, delFlags), selectionArgs);
                if (cursor.moveToFirst()) {
                    // The count query returns a single value, which is read from column 0 of the
                    // first row.
                    data = cursor.getInt(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return data;
    }

    /**
     * Like getData, but the caller passes the whole statement, which is still run through
     * getDelFlagSelect.
     */
    public T getDataWithSql(String sql, String[] selectionArgs, boolean... delFlags) {
        T t = null;
        if (!isSlectionArgNotNull(selectionArgs)) return null;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(getDelFlagSelect(sql, delFlags), selectionArgs);
                if (cursor.moveToFirst()) {
                    t = getSingleData(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return t;
    }

    /**
     * Returns the cursor still open. The caller owns it and must close it; this method returns
     * null when the arguments are rejected.
     */
    private Cursor getArraySingleDataCursor(String tableName, String resultType, String waitsql, String[] selectionArgs, boolean... delFlags) {
        boolean slectionArgNotNull = isSlectionArgNotNull(selectionArgs);
        if (slectionArgNotNull) {
            synchronized (DBHelper.LOCK) {
                Cursor cursor = null;
                try {
                    cursor = getDB().rawQuery(getSelectArrayHead(tableName, resultType) + getDelFlagSelect(waitsql, delFlags), selectionArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return cursor;
            }
        } else {
            return null;
        }
    }

    /**
     * Runs the statement without bound arguments and skips the argument check, so it also accepts
     * statements with no placeholders.
     */
    public void executeSql(String sql) {
        synchronized (DBHelper.LOCK) {
            try {
                getDB().execSQL(sql);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * SQL errors here are caught and dropped without being printed.
     */
    public void executeSql(String sql, String[] selectionArgs) {
        if (!isSlectionArgNotNull(selectionArgs)) return;
        synchronized (DBHelper.LOCK) {
            try {
                getDB().execSQL(sql, selectionArgs);
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Deletes through the sDB field rather than getDB().
     */
    public void deleteData(String selection, String[] selectionArgs) {
        if (!isSlectionArgNotNull(selectionArgs)) return;
        synchronized (DBHelper.LOCK) {
            try {
                sDB.delete(tableName, selection, selectionArgs);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds "select <columns> from <table> where <own table>.delFlag = 0 and <selection>". An
     * empty tableName falls back to this DAO's table. For example, columns "uid", an empty table,
     * an own table named "room" and selection "floorId = ?" give "select uid from room where
     * room.delFlag = 0 and floorId = ?". Returns null when no columns are given. It takes no lock,
     * and the caller must close the cursor.
     */
    protected Cursor query(String tableName, String string, String selection, String[] selectionArgs) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String sql = String.format("select %s from %s where %s.%s = %s and %s", string, TextUtils.isEmpty(tableName) ? this.tableName : tableName, this.tableName, "delFlag", 0, selection);
        return getDB().rawQuery(sql, selectionArgs);
    }

    public List<String> getListSingleDataByMultiTable(String resultType, String joinTable, String column, String joinColumn, String selection, String[] selectionArgs) {
        List<String> list = new ArrayList<>();
        if (!isSlectionArgNotNull(selectionArgs)) return list;
        Cursor cursor = null;
        // Inner join in which rows from both tables must have delFlag 0, then the caller's
        // selection is ANDed on. For example, with own table A, joinTable B, column x, joinColumn
        // y and resultType z: "SELECT A.z FROM A INNER JOIN B ON A.x = B.y WHERE A.delFlag = 0 AND
        // B.delFlag = 0 AND <selection>".
        String sql = String.format("SELECT %s.%s FROM %s INNER JOIN %s ON %s.%s = %s.%s WHERE %s.%s = %s AND %s.%s = %s AND %s", tableName, resultType, tableName, joinTable, tableName, column, joinTable, joinColumn, tableName, "delFlag", 0, joinTable, "delFlag", 0, selection);
        synchronized (DBHelper.LOCK) {
            try {
                cursor = getDB().rawQuery(sql, selectionArgs);
                while (cursor.moveToNext()) {
                    // The value is read by the bare column name resultType from the joined result.
                    list.add(getString(cursor, resultType));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return list;
    }

    /**
     * The SQL is run exactly as given, with no delFlag condition added. Rows are mapped by
     * getSingleData, so the statement must return the columns that method reads.
     */
    public List<T> getListDataByOriginalSql(String sql, String[] selectionArgs) {
        List<T> list = new ArrayList<T>();
        if (!isSlectionArgNotNull(selectionArgs)) return list;
        Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                cursor = getDB().rawQuery(sql, selectionArgs);
                while (cursor.moveToNext()) {
                    T t = getSingleData(cursor);
                    list.add(t);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return list;
    }

    public List<T> getListDataByMultiTable(String table, String oid, String rightColumn, String selection, String[] selectionArgs) {
        List<T> list = new ArrayList<>();
        if (!isSlectionArgNotNull(selectionArgs)) return list;
        Cursor cursor = null;
        // Joins this table's column oid to table.rightColumn and keeps rows that are not deleted
        // in either table. SELECT * returns the columns of both tables, and getSingleData then
        // maps each joined row.
        String sql = String.format("SELECT * FROM %s INNER JOIN %s ON %s.%s = %s.%s WHERE %s.%s = %s AND %s.%s = %s AND %s", tableName, table, tableName, oid, table, rightColumn, tableName, "delFlag", 0, table, "delFlag", 0, selection);
        synchronized (DBHelper.LOCK) {
            try {
                cursor = getDB().rawQuery(sql, selectionArgs);
                while (cursor.moveToNext()) {
                    T t = getSingleData(cursor);
                    list.add(t);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return list;
    }

    /**
     * 获得最大的某个属性,sql语句为:"SELECT MAX(*) FROM *"
     */
    public int getMaxFieldValue(String resultType, String selection, String[] selectionArgs, boolean... delFlags){
        // Returns 0 when the arguments are rejected or no row comes back, so a result of 0 does
        // not show whether any row matched.
        int data = 0;
        if (!isSlectionArgNotNull(selectionArgs)) return data;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(getSelectMaxHead(resultType, tableName) + getDelFlagSelect(selection, delFlags), selectionArgs);
                if (cursor.moveToFirst()) {
                    data = cursor.getInt(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return data;
    }

    /**
     * Mirror of getMaxFieldValue, built with the MIN head; the same defaults of 0 apply.
     */
    public int getMinFieldValue(String resultType, String selection, String[] selectionArgs, boolean... delFlags){
        int data = 0;
        if (!isSlectionArgNotNull(selectionArgs)) return data;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(getSelectMinHead(resultType, tableName) + getDelFlagSelect(selection, delFlags), selectionArgs);
                if (cursor.moveToFirst()) {
                    data = cursor.getInt(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return data;
    }

    /**
     * True when at least one row matches. No delFlag condition is added, so rows marked deleted
     * also count.
     */
    public boolean isDataExist(String selection, String[] selectionArgs) {
        boolean isExist = false;
        if (!isSlectionArgNotNull(selectionArgs)) return false;
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(getSelectHead(tableName) + selection, selectionArgs);
                isExist = cursor.moveToFirst();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return isExist;
    }

    /**
     * 更新多个信息
     *
     * @param infos uid 可不传
     */
    @SuppressWarnings("unchecked")
    public long updateListData(List<?> infos, String... uid) {
        // Returns the largest updateTime among infos. For example, updateTimes 5, 9 and 7 return
        // 9. A null or empty list returns 0 without touching the database.
        long maxUpdateTime = 0;
        if (infos != null && infos.size() > 0) {
            String finalUid = null;
            // Only the first uid is used; any further values are ignored.
            if (uid != null && uid.length > 0) {
                finalUid = uid[0];
            }
            synchronized (DBHelper.LOCK) {
                try {
                    // All inserts share one transaction under the lock. endTransaction in finally
                    // closes it even when an element throws, including a ClassCastException from
                    // the unchecked cast.
                    beginTransaction();
                    int size = infos.size();
                    for (int i = 0; i < size; i++) {
                        T info = (T) infos.get(i);
                        if (finalUid != null) {
                            info.setUid(finalUid);
                        }
                        // The maximum is updated before insertData runs, so it includes an element
                        // whose insert later throws.
                        maxUpdateTime = Math.max(maxUpdateTime, info.getUpdateTime());
                        insertData(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    endTransaction();
                }
            }
        }
        return maxUpdateTime;
    }
}
