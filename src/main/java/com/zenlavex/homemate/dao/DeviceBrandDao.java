package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.DeviceBrand;

/**
 * 设备品牌 (table deviceBrand)
 */
public class DeviceBrandDao extends AbstractBaseDao<DeviceBrand> {
    public DeviceBrandDao() {
        tableName = "deviceBrand";
    }

    @Override
    public ContentValues getContentValues(DeviceBrand o) {
        ContentValues values = getBaseContentValues(o);
        values.put("brandId", o.getBrandId());
        values.put("brandType", o.getBrandType());
        values.put("deviceType", o.getDeviceType());
        values.put("brandName", o.getBrandName());
        values.put("language", o.getLanguage());
        values.put("sequence", o.getSequence());
        return values;
    }

    @Override
    public DeviceBrand getSingleData(Cursor cursor) {
        DeviceBrand o = new DeviceBrand();
        setCommonEnd(cursor, o);
        o.setBrandId(cursor.getString(cursor.getColumnIndex("brandId")));
        o.setBrandType(cursor.getInt(cursor.getColumnIndex("brandType")));
        o.setDeviceType(cursor.getInt(cursor.getColumnIndex("deviceType")));
        o.setBrandName(cursor.getString(cursor.getColumnIndex("brandName")));
        o.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        o.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        return o;
    }


    @Override
    public void insertData(DeviceBrand o) {
        super.insertData(o, "brandType = ? and deviceType = ? and language = ?",
                new String[]{o.getBrandType() + "", o.getDeviceType() + "", o.getLanguage()});
    }
}
