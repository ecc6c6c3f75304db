/*
 * Reads and writes app-wide setting rows in "appSetting" and reports the newest update time across
 * six app configuration tables. Settings are looked up per factory and platform among rows with
 * delFlag 0. They are written with their id as the key passed to the base insert.
 * getLastUpdateTime runs one raw SQL statement and converts its result from milliseconds to
 * seconds.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.AppSetting;
import com.zenlavex.homemate.util.DateUtil;

/**
 * 应用全局设置 dao
 */
public class AppSettingDao extends AbstractBaseDao<AppSetting> {
    public AppSettingDao() {
        tableName = "appSetting";
    }

    public AppSetting getAppSettingInfo(String factoryId, String platform) {
        // Only rows with delFlag "0" are considered, together with the exact factoryId and
        // platform.
        String whereClause = String.format("%s=? and %s=? and %s=?"
                , "factoryId", "platform", "delFlag");
        String[] whereArgs = new String[]{factoryId, platform, "0"};
        return super.getData(whereClause, whereArgs);
    }

    @Override
    public ContentValues getContentValues(AppSetting o) {
        // Builds on the shared app-level columns and adds the row id plus every setting, so a
        // write covers all fields, including nulls.
        ContentValues values = getAppBaseContentValues(o);
        values.put("id", o.getId());
        values.put("factoryId", o.getFactoryId());
        values.put("platform", o.getPlatform());
        values.put("bgColor", o.getBgColor());
        values.put("fontColor", o.getFontColor());
        values.put("topicColor", o.getTopicColor());
        values.put("securityBgColor", o.getSecurityBgColor());
        values.put("startSec", o.getStartSec());
        values.put("scanBarEnable", o.getScanBarEnable());
        values.put("smsRegisterEnable", o.getSmsRegisterEnable());
        values.put("emailRegisterEnable", o.getEmailRegisterEnable());
        values.put("qqAuth", o.getQqAuth());
        values.put("wechatAuth", o.getWechatAuth());
        values.put("weiboAuth", o.getWeiboAuth());
        values.put("xiaoFAuthority", o.getXiaoFAuthority());
        values.put("aMapKey", o.getaMapKey());
        values.put("daLaCoreCode", o.getDaLaCoreCode());
        return values;
    }

    /**
     * 返回appSetting,appSettingLanguage,appNaviTab,appNaviTabLanguage,appProductType,appProductTypeLanguage
     * 最后更新的时间（秒）
     */
    public long getLastUpdateTime() {
        // The statement takes max(updateTime) from each of the six tables, merges those values
        // with UNION, and then takes the max of the merged column. The result is one row holding
        // the latest time over all six tables; UNION dropping duplicate maxima cannot change that
        // outer max.
        StringBuilder sql = new StringBuilder();
        sql.append("select max(");
        sql.append("updateTime");
        sql.append(") as ");
        sql.append("updateTime");
        sql.append(" from (");
        sql.append("select max(");
        sql.append("updateTime");
        sql.append(") as ");
        sql.append("updateTime");
        sql.append(" from ");
        sql.append("appSetting");
        sql.append(" UNION select max(");
        sql.append("updateTime");
        sql.append(") as ");
        sql.append("updateTime");
        sql.append(" from ");
        sql.append("appSettingLanguage");
        sql.append(" UNION select max(");
        sql.append("updateTime");
        sql.append(") as ");
        sql.append("updateTime");
        sql.append(" from ");
        sql.append("appNaviTab");
        sql.append(" UNION select max(");
        sql.append("updateTime");
        sql.append(") as ");
        sql.append("updateTime");
        sql.append(" from ");
        sql.append("appNaviTabLanguage");
        sql.append(" UNION select max(");
        sql.append("updateTime");
        sql.append(") as ");
        sql.append("updateTime");
        sql.append(" from ");
        sql.append("appProductType");
        sql.append(" UNION select max(");
        sql.append("updateTime");
        sql.append(") as ");
        sql.append("updateTime");
        sql.append(" from ");
        sql.append("appProductTypeLanguage");
        sql.append(")");
        // Runs with no bind arguments, since every table and column name in the statement is fixed
        // text.
        Cursor cursor = getDB().rawQuery(sql.toString(), null);
        // Stays 0 when all six tables are empty: max over no rows is NULL, getString returns null,
        // and the isEmpty check skips parsing.
        long updateTime = 0;
        if (cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
            // The value is read as a date string, turned into milliseconds by DateUtil, then
            // divided by 1000 with integer division, so 5,500 ms becomes 5 seconds.
            updateTime = DateUtil.dateStrToMillisecond(cursor.getString(0)) / 1000;
        }
        // The cursor is closed before the computed value is returned.
        closeCursor(cursor);
        return updateTime;
    }

    @Override
    public AppSetting getSingleData(Cursor cursor) {
        AppSetting appSetting = new AppSetting();
        // Shared app fields come first, then each setting is read by column name; the flags and
        // startSec are read as ints.
        setAppCommonEnd(cursor, appSetting);
        appSetting.setId(cursor.getString(cursor.getColumnIndex("id")));
        appSetting.setFactoryId(cursor.getString(cursor.getColumnIndex("factoryId")));
        appSetting.setPlatform(cursor.getString(cursor.getColumnIndex("platform")));
        appSetting.setBgColor(cursor.getString(cursor.getColumnIndex("bgColor")));
        appSetting.setFontColor(cursor.getString(cursor.getColumnIndex("fontColor")));
        appSetting.setTopicColor(cursor.getString(cursor.getColumnIndex("topicColor")));
        appSetting.setSecurityBgColor(cursor.getString(cursor.getColumnIndex("securityBgColor")));
        appSetting.setStartSec(cursor.getInt(cursor.getColumnIndex("startSec")));
        appSetting.setScanBarEnable(cursor.getInt(cursor.getColumnIndex("scanBarEnable")));
        appSetting.setSmsRegisterEnable(cursor.getInt(cursor.getColumnIndex("smsRegisterEnable")));
        appSetting.setEmailRegisterEnable(cursor.getInt(cursor.getColumnIndex("emailRegisterEnable")));
        appSetting.setQqAuth(cursor.getString(cursor.getColumnIndex("qqAuth")));
        appSetting.setWechatAuth(cursor.getString(cursor.getColumnIndex("wechatAuth")));
        appSetting.setWeiboAuth(cursor.getString(cursor.getColumnIndex("weiboAuth")));
        appSetting.setXiaoFAuthority(cursor.getString(cursor.getColumnIndex("xiaoFAuthority")));
        appSetting.setaMapKey(cursor.getString(cursor.getColumnIndex("aMapKey")));
        appSetting.setDaLaCoreCode(cursor.getString(cursor.getColumnIndex("daLaCoreCode")));
        return appSetting;
    }

    @Override
    public void insertData(AppSetting o) {
        // The row id is the key handed to the base insertData to identify an existing record.
        String whereClause = String.format("%s=? ", "id");
        String[] whereArgs = new String[]{o.getId()};
        super.insertData(o, whereClause, whereArgs);
    }
}
