package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppNaviTab;

/**
 * 导航栏 (table appNaviTab)
 */
public class AppNaviTabDao extends AbstractBaseDao<AppNaviTab> {
    public AppNaviTabDao() {
        tableName = "appNaviTab";
    }

    @Override
    public ContentValues getContentValues(AppNaviTab o) {
        ContentValues values = getAppBaseContentValues(o);
        values.put("naviTabId", o.getNaviTabId());
        values.put("factoryId", o.getFactoryId());
        values.put("sequence", o.getSequence());
        values.put("verCode", o.getVerCode());
        values.put("defaultIconUrl", o.getDefaultIconUrl());
        values.put("selectedIconUrl", o.getSelectedIconUrl());
        values.put("defaultFontColor", o.getDefaultFontColor());
        values.put("selectedFontColor", o.getSelectedFontColor());
        values.put("viewId", o.getViewId());
        return values;
    }

    @Override
    public AppNaviTab getSingleData(Cursor cursor) {
        AppNaviTab o = new AppNaviTab();
        setAppCommonEnd(cursor, o);
        o.setNaviTabId(cursor.getString(cursor.getColumnIndex("naviTabId")));
        o.setFactoryId(cursor.getString(cursor.getColumnIndex("factoryId")));
        o.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        o.setVerCode(cursor.getInt(cursor.getColumnIndex("verCode")));
        o.setDefaultIconUrl(cursor.getString(cursor.getColumnIndex("defaultIconUrl")));
        o.setSelectedIconUrl(cursor.getString(cursor.getColumnIndex("selectedIconUrl")));
        o.setDefaultFontColor(cursor.getString(cursor.getColumnIndex("defaultFontColor")));
        o.setSelectedFontColor(cursor.getString(cursor.getColumnIndex("selectedFontColor")));
        o.setViewId(cursor.getString(cursor.getColumnIndex("viewId")));
        return o;
    }

    @Override
    public void insertData(AppNaviTab o) {
        super.insertData(o, "naviTabId = ?", new String[]{o.getNaviTabId()});
    }
}
