package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppMyCenter;

/**
 * 我的页面入口 (table appMyCenter)
 */
public class AppMyCenterDao extends AbstractBaseDao<AppMyCenter> {
    public AppMyCenterDao() {
        tableName = "appMyCenter";
    }

    @Override
    public ContentValues getContentValues(AppMyCenter o) {
        ContentValues values = getAppBaseContentValues(o);
        values.put("myCenterId", o.getMyCenterId());
        values.put("factoryId", o.getFactoryId());
        values.put("groupIndex", o.getGroupIndex());
        values.put("sequence", o.getSequence());
        values.put("verCode", o.getVerCode());
        values.put("iconUrl", o.getIconUrl());
        values.put("viewId", o.getViewId());
        return values;
    }

    @Override
    public AppMyCenter getSingleData(Cursor cursor) {
        AppMyCenter o = new AppMyCenter();
        setAppCommonEnd(cursor, o);
        o.setMyCenterId(cursor.getString(cursor.getColumnIndex("myCenterId")));
        o.setFactoryId(cursor.getString(cursor.getColumnIndex("factoryId")));
        o.setGroupIndex(cursor.getInt(cursor.getColumnIndex("groupIndex")));
        o.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        o.setVerCode(cursor.getInt(cursor.getColumnIndex("verCode")));
        o.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
        o.setViewId(cursor.getString(cursor.getColumnIndex("viewId")));
        return o;
    }

    @Override
    public void insertData(AppMyCenter o) {
        super.insertData(o, "myCenterId = ?", new String[]{o.getMyCenterId()});
    }
}
