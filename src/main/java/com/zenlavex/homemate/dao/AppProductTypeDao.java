/*
 * Maps product-type entries between AppProductType objects and the "appProductType" table, and
 * lists them for a factory, language and level. Instances are created with new, and rows go
 * through the app-level base helpers getAppBaseContentValues and setAppCommonEnd. Both list
 * queries keep only rows with delFlag 0 and a verCode no higher than the caller's, sorted by
 * sequence. Writes identify the existing row by productTypeId.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppProductType;

import java.util.List;

public class AppProductTypeDao extends AbstractBaseDao<AppProductType> {

    public AppProductTypeDao() {
        tableName = "appProductType";
    }

    @Override
    public ContentValues getContentValues(AppProductType o) {
        // Starts from the shared app-level columns, then adds every product-type field, including
        // nulls.
        ContentValues values = getAppBaseContentValues(o);
        values.put("factoryId", o.getFactoryId());
        values.put("productTypeId", o.getProductTypeId());
        values.put("verCode", o.getVerCode());
        values.put("language", o.getLanguage());
        values.put("preProductTypeId", o.getPreProductTypeId());
        values.put("productNameId", o.getProductNameId());
        values.put("smallIconUrl", o.getSmallIconUrl());
        values.put("detailIconUrl", o.getDetailIconUrl());
        values.put("sequence", o.getSequence());
        values.put("viewUrl", o.getViewUrl());
        values.put("level", o.getLevel());
        values.put("customName", o.getCustomName());
        return values;
    }

    public List<AppProductType> getProductTypes(String factoryId, String language, int verCode, int level) {
        // The "order by sequence" is part of the where string, so sorting travels with the
        // condition passed to getListData. For example, args factoryId, language, "5", "2", "0"
        // return non-deleted level-2 rows with verCode 1 to 5, in sequence order.
        String whereClause = String.format("%s=? and %s=? and %s <= ? and %s=? and %s=? " +
                "order by %s", "factoryId", "language", "verCode", "level", "delFlag", "sequence");
        // The ints are turned into text because whereArgs is a String array; the order must follow
        // the five placeholders.
        String[] whereArgs = new String[]{factoryId, language, verCode + "", level + "", "0"};
        return super.getListData(whereClause, whereArgs);
    }

    public List<AppProductType> getProductTypesWithPre(String factoryId, String language
            , String preProductTypeId, int verCode, int level) {
        String whereClause;
        String[] whereArgs;
        // Same filter as getProductTypes plus preProductTypeId, which narrows the list to entries
        // under one parent type; the six arguments must stay in placeholder order.
        whereClause = String.format("%s=? and %s=? and %s=? and %s <= ? and %s=? " +
                        "and %s=? order by %s", "factoryId", "language", "preProductTypeId", "verCode"
                , "level", "delFlag", "sequence");
        whereArgs = new String[]{factoryId, language, preProductTypeId, verCode + "", level + "", "0"};
        return super.getListData(whereClause, whereArgs);
    }

    @Override
    public AppProductType getSingleData(Cursor cursor) {
        AppProductType appProductType = new AppProductType();
        // The base helper reads the shared app fields first; the remaining columns are read by
        // name, so the cursor must contain all of them.
        setAppCommonEnd(cursor, appProductType);
        appProductType.setFactoryId(cursor.getString(cursor.getColumnIndex("factoryId")));
        appProductType.setProductTypeId(cursor.getString(cursor.getColumnIndex("productTypeId")));
        appProductType.setPreProductTypeId(cursor.getString(cursor.getColumnIndex
                ("preProductTypeId")));
        appProductType.setVerCode(cursor.getInt(cursor.getColumnIndex("verCode")));
        appProductType.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        appProductType.setProductNameId(cursor.getString(cursor.getColumnIndex("productNameId")));
        appProductType.setSmallIconUrl(cursor.getString(cursor.getColumnIndex("smallIconUrl")));
        appProductType.setDetailIconUrl(cursor.getString(cursor.getColumnIndex("detailIconUrl")));
        appProductType.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        appProductType.setViewUrl(cursor.getString(cursor.getColumnIndex("viewUrl")));
        appProductType.setCustomName(cursor.getString(cursor.getColumnIndex("customName")));
        appProductType.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
        return appProductType;
    }

    @Override
    public void insertData(AppProductType o) {
        // The existing row is identified by productTypeId and passed with the object to the base
        // insertData.
        String whereClause = String.format("%s=? ", "productTypeId");
        String[] whereArgs = new String[]{o.getProductTypeId()};
        super.insertData(o, whereClause, whereArgs);
    }
}
