/*
 * Maps per-language app texts and links between AppSettingLanguage objects and the
 * "appSettingLanguage" table. A lookup returns the non-deleted row for one factory and language.
 * Writes go through the base insert, keyed by the row id, and reads fill the object from named
 * columns after the shared app fields.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.AppSettingLanguage;

public class AppSettingLanguageDao extends AbstractBaseDao<AppSettingLanguage> {
    public AppSettingLanguageDao() {
        tableName = "appSettingLanguage";
    }

    public AppSettingLanguage getAppSettingLanguage(String factoryId, String language) {
        // Only rows with delFlag "0" are matched, together with the exact factoryId and language
        // strings.
        String whereClause = String.format("%s=? and %s=? and %s=?"
                , "factoryId", "language", "delFlag");
        String[] whereArgs = new String[]{factoryId, language, "0"};
        return super.getData(whereClause, whereArgs);
    }

    @Override
    public ContentValues getContentValues(AppSettingLanguage o) {
        // Builds on the shared app-level columns and adds the id plus every text and link field,
        // so null values are written too.
        ContentValues values = getAppBaseContentValues(o);
        values.put("id", o.getId());
        values.put("factoryId", o.getFactoryId());
        values.put("language", o.getLanguage());
        values.put("companyName", o.getCompanyName());
        values.put("companyContact", o.getCompanyContact());
        values.put("companyTel", o.getCompanyTel());
        values.put("companyMail", o.getCompanyMail());
        values.put("startTxt", o.getStartTxt());
        values.put("agreementUrl", o.getAgreementUrl());
        values.put("shopName", o.getShopName());
        values.put("shopUrl", o.getShopUrl());
        values.put("adviceUrl", o.getAdviceUrl());
        values.put("appName", o.getAppName());
        values.put("smsCtx", o.getSmsCtx());
        values.put("emailCtx", o.getEmailCtx());
        values.put("sourceUrl", o.getSourceUrl());
        values.put("updateHistoryUrl", o.getUpdateHistoryUrl());
        return values;
    }

    @Override
    public AppSettingLanguage getSingleData(Cursor cursor) {
        AppSettingLanguage appSettingLanguage = new AppSettingLanguage();
        // The base helper fills the shared app fields; every other field is a string column read
        // by name, so the cursor must include all of them.
        setAppCommonEnd(cursor, appSettingLanguage);
        appSettingLanguage.setId(cursor.getString(cursor.getColumnIndex("id")));
        appSettingLanguage.setFactoryId(cursor.getString(cursor.getColumnIndex("factoryId")));
        appSettingLanguage.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        appSettingLanguage.setCompanyName(cursor.getString(cursor.getColumnIndex("companyName")));
        appSettingLanguage.setCompanyContact(cursor.getString(cursor.getColumnIndex("companyContact")));
        appSettingLanguage.setCompanyTel(cursor.getString(cursor.getColumnIndex("companyTel")));
        appSettingLanguage.setCompanyMail(cursor.getString(cursor.getColumnIndex("companyMail")));
        appSettingLanguage.setStartTxt(cursor.getString(cursor.getColumnIndex("startTxt")));
        appSettingLanguage.setAgreementUrl(cursor.getString(cursor.getColumnIndex("agreementUrl")));
        appSettingLanguage.setShopName(cursor.getString(cursor.getColumnIndex("shopName")));
        appSettingLanguage.setShopUrl(cursor.getString(cursor.getColumnIndex("shopUrl")));
        appSettingLanguage.setAdviceUrl(cursor.getString(cursor.getColumnIndex("adviceUrl")));
        appSettingLanguage.setAppName(cursor.getString(cursor.getColumnIndex("appName")));
        appSettingLanguage.setSmsCtx(cursor.getString(cursor.getColumnIndex("smsCtx")));
        appSettingLanguage.setEmailCtx(cursor.getString(cursor.getColumnIndex("emailCtx")));
        appSettingLanguage.setSourceUrl(cursor.getString(cursor.getColumnIndex("sourceUrl")));
        appSettingLanguage.setUpdateHistoryUrl(cursor.getString(cursor.getColumnIndex("updateHistoryUrl")));
        return appSettingLanguage;
    }

    @Override
    public void insertData(AppSettingLanguage o) {
        // The existing row is identified by id and passed with the object to the base insertData.
        String whereClause = String.format("%s=? ", "id");
        String[] whereArgs = new String[]{o.getId()};
        super.insertData(o, whereClause, whereArgs);
    }
}
