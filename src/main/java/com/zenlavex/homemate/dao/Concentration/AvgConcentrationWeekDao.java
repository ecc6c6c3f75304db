/*
 * Converts between rows of the sensorDataWeek table and AvgConcentrationWeek objects, and adds a
 * numeric reordering of the weekly history. getContentValues and getSingleData map the weekly
 * columns in opposite directions on top of AbstractBaseDao. insertData keys the base insert on
 * familyId, uid and week. selAvgConcentrationWeeks fetches the rows with delFlag "0", ordered by
 * week as text. It then re-sorts them in memory by a numeric key built from the week string, so
 * the final order comes from getInt rather than from the SQL ordering.
 */
package com.zenlavex.homemate.dao.Concentration;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationWeek;
import com.zenlavex.homemate.dao.AbstractBaseDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AvgConcentrationWeekDao extends AbstractBaseDao {
    public AvgConcentrationWeekDao() {
        // The inherited tableName is set in the constructor, so it is in place before any other
        // method of this instance is called.
        tableName = "sensorDataWeek";
    }

    @Override
    public ContentValues getContentValues(BaseBo baseBo) {
        // Callers must pass an AvgConcentrationWeek; any other BaseBo throws ClassCastException
        // here.
        AvgConcentrationWeek avgConcentrationWeek = (AvgConcentrationWeek) baseBo;
        ContentValues values = getBaseContentValues(baseBo);
        values.put("sensorDataWeekId", avgConcentrationWeek.getAvgConcentrationWeekId());
        values.put("familyId", avgConcentrationWeek.getFamilyId());
        values.put("uid", avgConcentrationWeek.getUid());
        values.put("userId", avgConcentrationWeek.getUserId());
        values.put("deviceId", avgConcentrationWeek.getDeviceId());
        values.put("avgCO", avgConcentrationWeek.getAvgCO());
        values.put("avgHCHO", avgConcentrationWeek.getAvgHCHO());
        values.put("avgTemp", avgConcentrationWeek.getAvgTemp());
        values.put("avgHumidity", avgConcentrationWeek.getAvgHumidity());
        values.put("minCO", avgConcentrationWeek.getMinCO());
        values.put("maxCO", avgConcentrationWeek.getMaxCO());
        values.put("minHCHO", avgConcentrationWeek.getMinHCHO());
        values.put("maxHCHO", avgConcentrationWeek.getMaxHCHO());
        values.put("minTemp", avgConcentrationWeek.getMinTemp());
        values.put("maxTemp", avgConcentrationWeek.getMaxTemp());
        values.put("minHumidity", avgConcentrationWeek.getMinHumidity());
        values.put("maxHumidity", avgConcentrationWeek.getMaxHumidity());
        // The week string written here is the same one getInt later parses for sorting, so its
        // "_"-separated form decides the displayed order.
        values.put("week", avgConcentrationWeek.getWeek());
        return values;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        // Columns are resolved by name; a missing name yields index -1 from getColumnIndex.
        String sensorDataWeekId = cursor.getString(cursor.getColumnIndex("sensorDataWeekId"));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        // delFlag and the timestamps are read back but not put in getContentValues of this class,
        // so the cursor must include them.
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        float avgCO = cursor.getFloat(cursor.getColumnIndex("avgCO"));
        float avgHCHO = cursor.getFloat(cursor.getColumnIndex("avgHCHO"));
        float avgTemp = cursor.getFloat(cursor.getColumnIndex("avgTemp"));
        float avgHumidity = cursor.getFloat(cursor.getColumnIndex("avgHumidity"));
        int minCO = cursor.getInt(cursor.getColumnIndex("minCO"));
        int maxCO = cursor.getInt(cursor.getColumnIndex("maxCO"));
        int minHCHO = cursor.getInt(cursor.getColumnIndex("minHCHO"));
        int maxHCHO = cursor.getInt(cursor.getColumnIndex("maxHCHO"));
        int minTemp = cursor.getInt(cursor.getColumnIndex("minTemp"));
        int maxTemp = cursor.getInt(cursor.getColumnIndex("maxTemp"));
        int minHumidity = cursor.getInt(cursor.getColumnIndex("minHumidity"));
        int maxHumidity = cursor.getInt(cursor.getColumnIndex("maxHumidity"));
        String week = cursor.getString(cursor.getColumnIndex("week"));
        // The constructor order differs from the reads: uid leads, then the twelve measurement
        // values, then sensorDataWeekId and week, then delFlag and the two timestamps.
        AvgConcentrationWeek avgConcentrationWeek = new AvgConcentrationWeek(uid,
                userId, familyId, deviceId, avgCO, avgHCHO, avgTemp, avgHumidity, minCO, maxCO,
                minHCHO, maxHCHO, minTemp, maxTemp, minHumidity, maxHumidity, sensorDataWeekId,
                week, delFlag, updateTime, createTime);
        return avgConcentrationWeek;
    }

    @Override
    public void insertData(BaseBo baseBo) {
        AvgConcentrationWeek avgConcentrationWeek = (AvgConcentrationWeek) baseBo;
        // The order of selectionArgs must match the placeholders: familyId, uid, week.
        String selection = String.format("%s=? and %s=? and %s=?", "familyId", "uid", "week");
        String[] selectionArgs = new String[]{avgConcentrationWeek.getFamilyId(),
                avgConcentrationWeek.getUid(), avgConcentrationWeek.getWeek()};
        super.insertData(baseBo, selection, selectionArgs);
    }

    /**
     * 查询所有每个周
     * 的历史记录
     *
     * @param familyId familyId
     * @param uid      uid
     * @return AvgConcentrationWeek
     */
    public List<AvgConcentrationWeek> selAvgConcentrationWeeks(String familyId, String uid) {
        // The SQL "week desc" compares the week column as text. With values like "2016_9" and
        // "2016_12", text order puts "2016_9" first, because '9' is greater than '1'.
        String selection = String.format("%s=? and %s=? and %s=? order by week desc", "familyId", "uid", "delFlag");
        List<AvgConcentrationWeek> avgConcentrationWeeks = super.getListData(selection, new String[]{familyId, uid, "0"});
        // The numeric re-sort corrects that order: 2016_12 gives 201612 and 2016_9 gives 201609,
        // so week 12 ends up ahead of week 9.
        sortHostList(avgConcentrationWeeks);
        return avgConcentrationWeeks;
    }

    /**
     * 排序
     *
     * @param hostList hostList
     */
    private void sortHostList(List<AvgConcentrationWeek> hostList) {
        // A null list is left as it is; the list is sorted in place, so the caller's reference
        // then holds the new order.
        if (hostList != null) {
            // Collections.sort is stable, so weeks with equal keys keep the order the SQL query
            // gave them.
            Collections.sort(hostList, new Comparator<AvgConcentrationWeek>() {

                @Override
                public int compare(AvgConcentrationWeek lhs,
                                   AvgConcentrationWeek rhs) {
                    // A larger key returns -1, which puts it earlier, so the list runs from the
                    // highest year and week down.
                    if (getInt(lhs) > getInt(rhs)) {
                        return -1;
                    } else if (getInt(lhs) < getInt(rhs)) {
                        return 1;
                    }
                    // Equal keys compare as 0, which includes any two rows whose week has no "_"
                    // and so both get key 0.
                    return 0;
                }
            });
        }
    }

    // Sort key: first "_"-separated number times 100 plus the second, so year orders before week
    private int getInt(AvgConcentrationWeek avgConcentrationWeek) {
        // The key stays 0 for a null record or a week with no "_", so such rows sort after every
        // parsed week with a positive key.
        int result = 0;
        if (avgConcentrationWeek != null) {
            String week = avgConcentrationWeek.getWeek();
            // Only strings containing "_" are parsed; a plain number such as "12" is not parsed
            // and keeps key 0.
            if (week.contains("_")) {
                String[] weeks = week.split("_");
                // Uses the first two parts only. For example, "2016_12" gives 201612, which sorts
                // after "2015_52". A part that is not an integer throws NumberFormatException, and
                // input like "_5" splits into an empty first part that also fails to parse.
                int sum = Integer.parseInt(weeks[0]) * 100 + Integer.parseInt(weeks[1]);
                // The multiplier of 100 keeps week numbers from 0 to 99 inside one year. A second
                // part of 100 or more would spill into the next year's range.
                result = sum;
            }
        }
        return result;
    }

}
