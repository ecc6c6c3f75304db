/*
 * Maps weekly energy records between EnergyUploadWeek objects and the "energyUploadWeek" table
 * through one shared instance on AbstractBaseDao. Conversion follows the same pattern as the other
 * energy DAOs: base columns plus the week fields on write, and a cursor row rebuilt into a record
 * on read. insertData passes a family, device and week selection to the inherited insertData.
 * selEnergyUploadWeeks asks for rows ordered by the week column and then re-sorts them in memory
 * with a numeric key from getInt, so the numeric order decides the final result.
 */
package com.zenlavex.homemate.dao.energy;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.energy.EnergyUploadWeek;
import com.zenlavex.homemate.dao.AbstractBaseDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EnergyUploadWeekDao extends AbstractBaseDao {
    /**
     * Eagerly created single instance; the private constructor prevents others.
     */
    private static EnergyUploadWeekDao ourInstance = new EnergyUploadWeekDao();

    public static EnergyUploadWeekDao getInstance() {
        return ourInstance;
    }

    private EnergyUploadWeekDao() {
        tableName = "energyUploadWeek";
    }

    /**
     * Sort key for a week string of the form "a_b": the first number is weighted above the second,
     * e.g. "2016_12" gives 201612. A null record or a string without "_" gives 0, and a non-numeric part throws
     * NumberFormatException.
     */
    private int getInt(EnergyUploadWeek ehost) {
        int num = 0;
        String name;
        if (ehost != null) {
            name = ehost.getWeek();
            if (name.contains("_")) {
                String[] arry = name.split("_");
                // Only the first two parts count, so "2016_12_3" also gives 201612; a second part
                // of 100 or more reaches the next first value, as "2016_100" and "2017_0" both
                // give 201700.
                num = Integer.parseInt(arry[0]) * 100 + Integer.parseInt(arry[1]);
            }
        }
        return num;
    }

    /**
     * Sorts the given list in place, largest key first; a null list is left as is.
     */
    private void sortHostList(List<EnergyUploadWeek> hostList) {
        if (hostList != null) {
            // 对hostList 进行降序排序
            Collections.sort(hostList, new Comparator<EnergyUploadWeek>() {
                @Override
                public int compare(EnergyUploadWeek host0, EnergyUploadWeek host1) {
                    // getInt is recomputed on every comparison; equal keys return 0, and
                    // Collections.sort is stable, so such rows keep the order the query returned.
                    if (getInt(host0) > getInt(host1)) {
                        return -1;
                    } else if (getInt(host0) < getInt(host1)) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    @Override
    public ContentValues getContentValues(BaseBo baseBo) {
        ContentValues cv = getBaseContentValues(baseBo);
        EnergyUploadWeek energyUploadDay = (EnergyUploadWeek) baseBo;
        cv.put("familyId", energyUploadDay.getFamilyId());
        cv.put("energyUploadWeekId", energyUploadDay.getEnergyUploadWeekId());
        cv.put("userId", energyUploadDay.getUserId());
        cv.put("uid", energyUploadDay.getUid());
        cv.put("deviceId", energyUploadDay.getDeviceId());
        cv.put("energy", energyUploadDay.getEnergy());
        cv.put("workingTime", energyUploadDay.getWorkingTime());
        cv.put("week", energyUploadDay.getWeek());
        return cv;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        // The id read from the energyUploadWeekId column is passed as the record's fifth
        // constructor argument.
        String energyUploadDayId = cursor.getString(cursor.getColumnIndex("energyUploadWeekId"));
        String energy = cursor.getString(cursor.getColumnIndex("energy"));
        String week = cursor.getString(cursor.getColumnIndex("week"));
        int workingTime = cursor.getInt(cursor.getColumnIndex("workingTime"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        Long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        Long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        return new EnergyUploadWeek(uid, deviceId, userId, familyId, energyUploadDayId, week, energy, workingTime, delFlag, updateTime, createTime);
    }

    @Override
    public void insertData(BaseBo baseBo) {
        EnergyUploadWeek energyUploadWeek = (EnergyUploadWeek) baseBo;
        String[] params = {energyUploadWeek.getFamilyId(), energyUploadWeek.getDeviceId(), energyUploadWeek.getWeek()};
        // The placeholders bind familyId, deviceId and week in that order.
        insertData(baseBo, String.format("%s=? and %s=? and %s=?", "familyId", "deviceId", "week"), params);
    }

    public List<EnergyUploadWeek> selEnergyUploadWeeks(String familyId, String deviceId) {
        String selection = String.format("%s=? and %s=? order by week desc ", "familyId", "deviceId");
        String[] selectionArgs = {familyId, deviceId};
        List<EnergyUploadWeek> energyUploadWeeks = getListData(selection, selectionArgs);
        // Text ordering of the week column would put "2016_9" ahead of "2016_12", because '9'
        // sorts above '1'; the numeric keys 201609 and 201612 put "2016_12" first.
        sortHostList(energyUploadWeeks);
        return energyUploadWeeks;
    }
}
