package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.CameraInfo;

/**
 * 摄像头信息 (table cameraInfo)
 */
public class CameraInfoDao extends AbstractBaseDao<CameraInfo> {
    public CameraInfoDao() {
        tableName = "cameraInfo";
    }

    @Override
    public ContentValues getContentValues(CameraInfo o) {
        ContentValues values = getBaseContentValues(o);
        values.put("cameraInfoId", o.getCameraInfoId());
        values.put("deviceId", o.getDeviceId());
        values.put("url", o.getUrl());
        values.put("port", o.getPort());
        values.put("type", o.getType());
        values.put("cameraUid", o.getCameraUid());
        values.put("user", o.getUser());
        values.put("password", o.getPassword());
        return values;
    }

    @Override
    public CameraInfo getSingleData(Cursor cursor) {
        CameraInfo o = new CameraInfo();
        setCommonEnd(cursor, o);
        o.setCameraInfoId(cursor.getString(cursor.getColumnIndex("cameraInfoId")));
        o.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        o.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        o.setPort(cursor.getInt(cursor.getColumnIndex("port")));
        o.setType(cursor.getInt(cursor.getColumnIndex("type")));
        o.setCameraUid(cursor.getString(cursor.getColumnIndex("cameraUid")));
        o.setUser(cursor.getString(cursor.getColumnIndex("user")));
        o.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        return o;
    }

    @Override
    public void insertData(CameraInfo o) {
        super.insertData(o, "cameraInfoId = ?", new String[]{o.getCameraInfoId()});
    }

    public CameraInfo selCameraInfoByDeviceId(String deviceId) {
        return getData("deviceId = ?", new String[]{deviceId});
    }
}
