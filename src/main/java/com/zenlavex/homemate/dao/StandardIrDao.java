/*
 * Maps infrared command data (an id, its device id, a command string and raw ir bytes) to and from
 * the standardIr table through one shared instance created when the class loads. When inserting, a
 * row is identified by uid together with standardIrId.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.StandardIr;

/**
 * *  红外遥控器数据表
 */

public class StandardIrDao extends AbstractBaseDao<StandardIr> {
    /**
     * The private constructor, together with the static getInstance below, keeps callers on the
     * single eagerly built instance.
     */
    private StandardIrDao() {
        tableName = "standardIr";
    }

    private static StandardIrDao ourInstance = new StandardIrDao();

    public static StandardIrDao getInstance() {
        return ourInstance;
    }

    @Override
    public ContentValues getContentValues(StandardIr standardIr) {
        ContentValues values = getBaseContentValues(standardIr);
        values.put("standardIrId", standardIr.getStandardIrId());
        values.put("irDeviceId", standardIr.getIrDeviceId());
        // The order field is stored in a column named command, and getSingleData reads it back
        // from that same column.
        values.put("command", standardIr.getOrder());
        values.put("ir", standardIr.getIr());
        return values;
    }

    @Override
    public StandardIr getSingleData(Cursor cursor) {
        StandardIr standardIr = new StandardIr();
        setCommonEnd(cursor, standardIr);
        standardIr.setStandardIrId(cursor.getString(cursor.getColumnIndex("standardIrId")));
        standardIr.setIrDeviceId(cursor.getString(cursor.getColumnIndex("irDeviceId")));
        standardIr.setOrder(cursor.getString(cursor.getColumnIndex("command")));
        // ir holds a byte array, so it is read with getBlob rather than getString.
        standardIr.setIr(cursor.getBlob(cursor.getColumnIndex("ir")));
        return standardIr;
    }

    @Override
    public void insertData(StandardIr standardIr) {
        // Both uid and standardIrId must match, and the args are bound in that order.
        String selection = String.format("%s=? and %s=?", "uid", "standardIrId");
        String[] args = new String[]{standardIr.getUid(), standardIr.getStandardIrId()};
        insertData(standardIr, selection, args);
    }
}
