/*
 * Reads and writes per-device parameter settings in the deviceSetting table, with each row keyed
 * by the deviceId and paramId pair. The typed getters fetch the row through getDeviceSetting,
 * which uses AbstractBaseDao's getData with the row mapping in getSingleData. They then convert
 * paramValue to boolean, int or String, falling back to a default when an argument is null, the
 * row is missing or isEnable() is false. Writes go to the base insertData with the same pair as
 * the match condition.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.core.product.ProductManage;

public class DeviceSettingDao extends AbstractBaseDao<DeviceSetting> {

    private static DeviceSettingDao ourInstance = new DeviceSettingDao();

    public static DeviceSettingDao getInstance() {
        return ourInstance;
    }

    private DeviceSettingDao() {
        this.tableName = "deviceSetting";
    }

    /**
     * 获取bool类型设置值
     *
     * @param deviceId
     * @param paramId
     * @return
     */
    public boolean getBoolParamValue(String deviceId, String paramId) {
        // Returns false for null arguments, a missing row or a setting whose isEnable() is false.
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a stored "1"
        // gives false.
        if (deviceId == null || paramId == null) {
            return false;
        }
        DeviceSetting deviceSetting = getDeviceSetting(deviceId, paramId);
        boolean value = false;
        if (deviceSetting != null && deviceSetting.isEnable()) {
            value = Boolean.parseBoolean(deviceSetting.getParamValue());
        }
        return value;
    }

    @Override
    public ContentValues getContentValues(DeviceSetting deviceSetting) {
        ContentValues contentValues = getBaseContentValues(deviceSetting);
        contentValues.put("paramId", deviceSetting.getParamId());
        contentValues.put("paramType", deviceSetting.getParamType());
        contentValues.put("paramValue", deviceSetting.getParamValue());
        contentValues.put("deviceId", deviceSetting.getDeviceId());
        return contentValues;
    }

    public DeviceSetting getDeviceSetting(String deviceId, String paramId) {
        // Both values are bound as text, and the callers here treat a null result as no stored
        // setting.
        return super.getData(String.format("%s=? and %s=? ", "deviceId", "paramId"), new String[]{deviceId, paramId});
    }

    /**
     * 获取Int类型设置值
     *
     * @param deviceId
     * @param paramId
     * @return
     */
    public int getIntParamValue(String deviceId, String paramId) {
        // Returns 0 here, the same default used for a missing or disabled setting below.
        if (deviceId == null || paramId == null) {
            return 0;
        }
        DeviceSetting deviceSetting = getDeviceSetting(deviceId, paramId);
        int value = 0;
        if (deviceSetting != null && deviceSetting.isEnable()) {
            // A null or non-numeric paramValue makes Integer.parseInt throw NumberFormatException,
            // which this method does not catch.
            value = Integer.parseInt(deviceSetting.getParamValue());
        }
        return value;
    }

    /**
     * 获取延时开灯时间
     *
     * @param deviceId
     * @return
     */
    public int getLightDelayTime(String deviceId) {
        int lightDelayTime = 0;
        if (deviceId == null) {
            return lightDelayTime;
        }
        // Only devices for which ProductManage.isSkyRGBW is true can have a delay; any other
        // device gets 0.
        if (ProductManage.isSkyRGBW(deviceId)) {
            DeviceSetting delayEnableSetting = getDeviceSetting(deviceId, "level_delay_enable");
            if (delayEnableSetting != null && delayEnableSetting.isEnable()) {
                DeviceSetting delayTimeSetting = DeviceSettingDao.getInstance()
                        .getDeviceSetting(deviceId, "level_delay_time");
                if(delayTimeSetting!=null){
                    // The stored value is multiplied by 10, so a stored "5" yields 50. Only the
                    // enable setting's isEnable() is checked, not the time setting's.
                    lightDelayTime = Integer.parseInt(delayTimeSetting.getParamValue())*10;
                }
            }
        }
        return lightDelayTime;
    }

    /**
     * 获取控制面板类型
     *
     * @param deviceId
     * @return
     */
    public int getPanelType(String deviceId) {
        // Unlike the typed getters, this has no null-argument or isEnable() check. A missing row
        // gives 0, and a non-numeric value makes parseInt throw.
        DeviceSetting ds = getDeviceSetting(deviceId, "panel_type");
        return ds != null ? Integer.parseInt(ds.getParamValue()) : 0;
    }

    @Override
    public DeviceSetting getSingleData(Cursor cursor) {
        DeviceSetting deviceSetting = new DeviceSetting();
        setCommonEnd(cursor, deviceSetting);
        deviceSetting.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        deviceSetting.setParamId(cursor.getString(cursor.getColumnIndex("paramId")));
        deviceSetting.setParamType(cursor.getInt(cursor.getColumnIndex("paramType")));
        deviceSetting.setParamValue(cursor.getString(cursor.getColumnIndex("paramValue")));
        return deviceSetting;
    }

    /**
     * Works the same as getDeviceSetting; it is told apart from the cursor-mapping override only
     * by its parameter types.
     */
    public DeviceSetting getSingleData(String deviceId, String paramId) {
        return getDeviceSetting(deviceId, paramId);
    }

    /**
     * 获取String类型设置值
     *
     * @param deviceId
     * @param paramId
     * @return
     */
    public String getStringParamValue(String deviceId, String paramId) {
        // Defaults to an empty string, but an enabled row whose paramValue is null returns null.
        if (deviceId == null || paramId == null) {
            return "";
        }
        DeviceSetting deviceSetting = getDeviceSetting(deviceId, paramId);
        String value = "";
        if (deviceSetting != null && deviceSetting.isEnable()) {
            value = deviceSetting.getParamValue();
        }
        return value;
    }

    @Override
    public void insertData(DeviceSetting deviceSetting) {
        // The match condition lists paramId before deviceId, and the argument array follows the
        // same order.
        super.insertData(deviceSetting, String.format("%s=? and %s=?", "paramId", "deviceId"), new String[]{deviceSetting.getParamId(), deviceSetting.getDeviceId()});
    }

    public void insertDeviceSetting(DeviceSetting deviceSetting) {
        insertData(deviceSetting);
    }

}
