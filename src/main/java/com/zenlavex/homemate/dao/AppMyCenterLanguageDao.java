package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppMyCenterLanguage;

/**
 * 我的页面入口的多语言名称 (table appMyCenterLanguage)
 */
public class AppMyCenterLanguageDao extends AbstractBaseDao<AppMyCenterLanguage> {
    public AppMyCenterLanguageDao() {
        tableName = "appMyCenterLanguage";
    }

    @Override
    public ContentValues getContentValues(AppMyCenterLanguage o) {
        ContentValues values = getAppBaseContentValues(o);
        values.put("id", o.getId());
        values.put("myCenterId", o.getMyCenterId());
        values.put("language", o.getLanguage());
        values.put("name", o.getName());
        return values;
    }

    @Override
    public AppMyCenterLanguage getSingleData(Cursor cursor) {
        AppMyCenterLanguage o = new AppMyCenterLanguage();
        setAppCommonEnd(cursor, o);
        o.setId(cursor.getString(cursor.getColumnIndex("id")));
        o.setMyCenterId(cursor.getString(cursor.getColumnIndex("myCenterId")));
        o.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        o.setName(cursor.getString(cursor.getColumnIndex("name")));
        return o;
    }

    @Override
    public void insertData(AppMyCenterLanguage o) {
        super.insertData(o, "id = ?", new String[]{o.getId()});
    }
}
