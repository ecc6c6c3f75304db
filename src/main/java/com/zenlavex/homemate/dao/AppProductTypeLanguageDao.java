package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppProductTypeLanguage;

/**
 * 产品类型的多语言名称 (table appProductTypeLanguage)
 */
public class AppProductTypeLanguageDao extends AbstractBaseDao<AppProductTypeLanguage> {
    public AppProductTypeLanguageDao() {
        tableName = "appProductTypeLanguage";
    }

    @Override
    public ContentValues getContentValues(AppProductTypeLanguage o) {
        ContentValues values = getAppBaseContentValues(o);
        values.put("id", o.getId());
        values.put("productNameId", o.getProductNameId());
        values.put("language", o.getLanguage());
        values.put("productName", o.getProductName());
        values.put("productType", o.getProductType());
        values.put("preProductType", o.getPreProductType());
        values.put("level", o.getLevel());
        values.put("deviceType", o.getDeviceType());
        return values;
    }

    @Override
    public AppProductTypeLanguage getSingleData(Cursor cursor) {
        AppProductTypeLanguage o = new AppProductTypeLanguage();
        setAppCommonEnd(cursor, o);
        o.setId(cursor.getString(cursor.getColumnIndex("id")));
        o.setProductNameId(cursor.getString(cursor.getColumnIndex("productNameId")));
        o.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        o.setProductName(cursor.getString(cursor.getColumnIndex("productName")));
        o.setProductType(cursor.getString(cursor.getColumnIndex("productType")));
        o.setPreProductType(cursor.getString(cursor.getColumnIndex("preProductType")));
        o.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
        o.setDeviceType(cursor.getString(cursor.getColumnIndex("deviceType")));
        return o;
    }

    @Override
    public void insertData(AppProductTypeLanguage o) {
        super.insertData(o, "id = ?", new String[]{o.getId()});
    }
}
