/*
 * Maps daily energy records between EnergyUploadDay objects and the "energyUploadDay" table
 * through one shared instance built on AbstractBaseDao. getContentValues and getSingleData convert
 * in each direction: the first adds the record's own columns to the base columns from
 * getBaseContentValues, and the second reads them back along with delFlag, updateTime and
 * createTime. insertData hands the inherited insertData a selection on family, device and day.
 * selEnergyUploadDays lists one device's rows ordered by the day column, highest first.
 */
package com.zenlavex.homemate.dao.energy;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.energy.EnergyUploadDay;
import com.zenlavex.homemate.dao.AbstractBaseDao;

import java.util.List;

public class EnergyUploadDayDao extends AbstractBaseDao {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static EnergyUploadDayDao ourInstance = new EnergyUploadDayDao();

    public static EnergyUploadDayDao getInstance() {
        return ourInstance;
    }

    private EnergyUploadDayDao() {
        // Names this DAO's table through the inherited tableName field.
        tableName = "energyUploadDay";
    }

    @Override
    public ContentValues getContentValues(BaseBo baseBo) {
        // Starts from the base columns so that shared fields are stored with the record's own
        // fields; the cast below throws ClassCastException for any other BaseBo subtype.
        ContentValues cv = getBaseContentValues(baseBo);
        EnergyUploadDay energyUploadDay = (EnergyUploadDay) baseBo;
        cv.put("energyUploadDayId", energyUploadDay.getEnergyUploadDayId());
        cv.put("familyId", energyUploadDay.getFamilyId());
        cv.put("userId", energyUploadDay.getUserId());
        cv.put("uid", energyUploadDay.getUid());
        cv.put("deviceId", energyUploadDay.getDeviceId());
        cv.put("energy", energyUploadDay.getEnergy());
        cv.put("workingTime", energyUploadDay.getWorkingTime());
        cv.put("day", energyUploadDay.getDay());
        return cv;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        String energyUploadDayId = cursor.getString(cursor.getColumnIndex("energyUploadDayId"));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String energy = cursor.getString(cursor.getColumnIndex("energy"));
        String day = cursor.getString(cursor.getColumnIndex("day"));
        int workingTime = cursor.getInt(cursor.getColumnIndex("workingTime"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        Long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        Long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        // The constructor's argument order differs from the order of the reads above (uid,
        // deviceId, userId, familyId, id, day, energy, workingTime, delFlag, updateTime,
        // createTime), so check each position when a column is added.
        return new EnergyUploadDay(uid, deviceId, userId, familyId, energyUploadDayId, day, energy, workingTime, delFlag, updateTime, createTime);
    }

    @Override
    public void insertData(BaseBo baseBo) {
        EnergyUploadDay energyDay = (EnergyUploadDay) baseBo;
        String[] params = {energyDay.getFamilyId(), energyDay.getDeviceId(), energyDay.getDay()};
        // The three ? placeholders are bound from params in order, so familyId, deviceId and day
        // must stay aligned with the format arguments.
        insertData(baseBo, String.format("%s=? and %s=? and %s=?", "familyId", "deviceId", "day"), params);
    }

    public List<EnergyUploadDay> selEnergyUploadDays(String familyId, String deviceId) {
        // The ORDER BY clause is part of the selection text, after the two placeholders bound from
        // selectionArgs.
        String selection = String.format("%s=? and %s=?  order by day desc  ", "familyId", "deviceId");
        String[] selectionArgs = {familyId, deviceId};
        return getListData(selection, selectionArgs);
    }
}
