package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppNaviTabLanguage;

/**
 * 导航栏的多语言名称 (table appNaviTabLanguage)
 */
public class AppNaviTabLanguageDao extends AbstractBaseDao<AppNaviTabLanguage> {
    public AppNaviTabLanguageDao() {
        tableName = "appNaviTabLanguage";
    }

    @Override
    public ContentValues getContentValues(AppNaviTabLanguage o) {
        ContentValues values = getAppBaseContentValues(o);
        values.put("id", o.getId());
        values.put("naviTabId", o.getNaviTabId());
        values.put("language", o.getLanguage());
        values.put("naviName", o.getNaviName());
        return values;
    }

    @Override
    public AppNaviTabLanguage getSingleData(Cursor cursor) {
        AppNaviTabLanguage o = new AppNaviTabLanguage();
        setAppCommonEnd(cursor, o);
        o.setId(cursor.getString(cursor.getColumnIndex("id")));
        o.setNaviTabId(cursor.getString(cursor.getColumnIndex("naviTabId")));
        o.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        o.setNaviName(cursor.getString(cursor.getColumnIndex("naviName")));
        return o;
    }

    @Override
    public void insertData(AppNaviTabLanguage o) {
        super.insertData(o, "id = ?", new String[]{o.getId()});
    }
}
