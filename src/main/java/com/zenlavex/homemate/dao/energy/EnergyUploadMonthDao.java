/*
 * Maps monthly energy records between EnergyUploadMonth objects and the "energyUploadMonth" table
 * through one shared instance on AbstractBaseDao. getContentValues writes the base columns plus
 * the month record's fields, and getSingleData rebuilds a record from a cursor row, including
 * delFlag and both timestamps. insertData passes a family, device and month selection to the
 * inherited insertData. Two overloads of selEnergyUploadMonths read the data back: one fetches the
 * single row for a given month, and the other lists all of a device's months.
 */
package com.zenlavex.homemate.dao.energy;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.energy.EnergyUploadMonth;
import com.zenlavex.homemate.dao.AbstractBaseDao;

import java.util.List;

public class EnergyUploadMonthDao extends AbstractBaseDao {
    /**
     * Eagerly created single instance; the private constructor prevents others.
     */
    private static EnergyUploadMonthDao ourInstance = new EnergyUploadMonthDao();

    public static EnergyUploadMonthDao getInstance() {
        return ourInstance;
    }

    private EnergyUploadMonthDao() {
        tableName = "energyUploadMonth";
    }

    @Override
    public ContentValues getContentValues(BaseBo baseBo) {
        ContentValues cv = getBaseContentValues(baseBo);
        // Despite its local name, this variable holds the month record.
        EnergyUploadMonth energyUploadDay = (EnergyUploadMonth) baseBo;
        cv.put("familyId", energyUploadDay.getFamilyId());
        cv.put("energyUploadMonthId", energyUploadDay.getEnergyUploadMonthId());
        cv.put("userId", energyUploadDay.getUserId());
        cv.put("uid", energyUploadDay.getUid());
        cv.put("deviceId", energyUploadDay.getDeviceId());
        cv.put("energy", energyUploadDay.getEnergy());
        cv.put("workingTime", energyUploadDay.getWorkingTime());
        cv.put("month", energyUploadDay.getMonth());
        return cv;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        // The id read from the energyUploadMonthId column is passed as the record's fifth
        // constructor argument.
        String energyUploadDayId = cursor.getString(cursor.getColumnIndex("energyUploadMonthId"));
        String energy = cursor.getString(cursor.getColumnIndex("energy"));
        String month = cursor.getString(cursor.getColumnIndex("month"));
        int workingTime = cursor.getInt(cursor.getColumnIndex("workingTime"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        Long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        Long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        return new EnergyUploadMonth(uid, deviceId, userId, familyId, energyUploadDayId, month, energy, workingTime, delFlag, updateTime, createTime);
    }

    @Override
    public void insertData(BaseBo baseBo) {
        EnergyUploadMonth energyUploadMonth = (EnergyUploadMonth) baseBo;
        String[] params = {energyUploadMonth.getFamilyId(), energyUploadMonth.getDeviceId(), energyUploadMonth.getMonth()};
        // The placeholders bind familyId, deviceId and month in that order.
        insertData(baseBo, String.format("%s=? and %s=? and %s=?", "familyId", "deviceId", "month"), params);
    }

    /**
     * Looks up one family's device for one month; casting a null result yields null, so whatever
     * getData returns for no match reaches the caller unchanged.
     */
    public EnergyUploadMonth selEnergyUploadMonths(String familyId, String deviceId, String month) {
        String selection = String.format("%s=? and %s=? and %s=? ", "familyId", "deviceId", "month");
        String[] selectionArgs = {familyId, deviceId, month};
        return (EnergyUploadMonth) getData(selection, selectionArgs);
    }

    public List<EnergyUploadMonth> selEnergyUploadMonths(String familyId, String deviceId) {
        // The ordering by the month column is appended to the selection text after the two bound
        // placeholders.
        String selection = String.format("%s=? and %s=?  order by month desc ", "familyId", "deviceId");
        String[] selectionArgs = {familyId, deviceId};
        return getListData(selection, selectionArgs);
    }
}
