/*
 * Converts between rows of the sensorDataDay table and AvgConcentrationDay objects, with the
 * shared insert and query work left to AbstractBaseDao. getContentValues and getSingleData map the
 * same column names in opposite directions. insertData gives the base insert a selection keyed on
 * familyId, uid and day. selAvgConcentrationDays returns the undeleted rows for one familyId and
 * uid pair.
 */
package com.zenlavex.homemate.dao.Concentration;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationDay;
import com.zenlavex.homemate.dao.AbstractBaseDao;

import java.util.List;

public class AvgConcentrationDayDao extends AbstractBaseDao {
    public AvgConcentrationDayDao() {
        // The inherited tableName is set in the constructor, so it is in place before any other
        // method of this instance runs.
        tableName = "sensorDataDay";
    }

    @Override
    public ContentValues getContentValues(BaseBo baseBo) {
        // The cast assumes callers pass only AvgConcentrationDay; any other BaseBo subtype fails
        // here with ClassCastException.
        AvgConcentrationDay avgConcentrationDay = (AvgConcentrationDay) baseBo;
        // The base columns come first and the daily columns are added on top. The object id is
        // stored under sensorDataDayId, the same name getSingleData reads it back from.
        ContentValues values = getBaseContentValues(baseBo);
        values.put("sensorDataDayId", avgConcentrationDay.getAvgConcentrationDayId());
        values.put("familyId", avgConcentrationDay.getFamilyId());
        values.put("uid", avgConcentrationDay.getUid());
        values.put("userId", avgConcentrationDay.getUserId());
        values.put("deviceId", avgConcentrationDay.getDeviceId());
        values.put("avgCO", avgConcentrationDay.getAvgCO());
        values.put("avgHCHO", avgConcentrationDay.getAvgHCHO());
        values.put("avgTemp", avgConcentrationDay.getAvgTemp());
        values.put("avgHumidity", avgConcentrationDay.getAvgHumidity());
        values.put("minCO", avgConcentrationDay.getMinCO());
        values.put("maxCO", avgConcentrationDay.getMaxCO());
        values.put("minHCHO", avgConcentrationDay.getMinHCHO());
        values.put("maxHCHO", avgConcentrationDay.getMaxHCHO());
        values.put("minTemp", avgConcentrationDay.getMinTemp());
        values.put("maxTemp", avgConcentrationDay.getMaxTemp());
        values.put("minHumidity", avgConcentrationDay.getMinHumidity());
        values.put("maxHumidity", avgConcentrationDay.getMaxHumidity());
        // day is the period key; together with familyId and uid it makes up the selection that
        // insertData builds.
        values.put("day", avgConcentrationDay.getDay());
        return values;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        // Columns are looked up by name, so their order in the table does not matter. A name the
        // cursor lacks makes getColumnIndex return -1.
        String sensorDataDayId = cursor.getString(cursor.getColumnIndex("sensorDataDayId"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        // delFlag, updateTime and createTime are not put in getContentValues of this class but are
        // read back here, so the cursor must carry those columns too.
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
        String day = cursor.getString(cursor.getColumnIndex("day"));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        // The constructor takes arguments in a different order from the reads above: uid first,
        // then the twelve measurement values, then sensorDataDayId and day, then delFlag and the
        // two timestamps.
        AvgConcentrationDay avgConcentrationDay = new AvgConcentrationDay(uid,
                userId, familyId, deviceId, avgCO, avgHCHO, avgTemp, avgHumidity, minCO, maxCO,
                minHCHO, maxHCHO, minTemp, maxTemp, minHumidity, maxHumidity, sensorDataDayId,
                day, delFlag, updateTime, createTime);
        return avgConcentrationDay;
    }

    @Override
    public void insertData(BaseBo baseBo) {
        AvgConcentrationDay avgConcentrationDay = (AvgConcentrationDay) baseBo;
        // The order of selectionArgs must match the placeholders: familyId, uid, day.
        String selection = String.format("%s=? and %s=? and %s=?", "familyId", "uid", "day");
        String[] selectionArgs = new String[]{avgConcentrationDay.getFamilyId(), avgConcentrationDay.getUid(), avgConcentrationDay.getDay()};
        super.insertData(baseBo, selection, selectionArgs);
    }

    /**
     * 查询所有每天
     * 的历史记录
     *
     * @param familyId familyId
     * @param uid      uid
     * @return AvgConcentrationDay
     */
    public List<AvgConcentrationDay> selAvgConcentrationDays(String familyId, String uid) {
        // The ORDER BY clause is placed in the selection text after the placeholders, so the
        // arguments still bind to familyId, uid and delFlag in order. delFlag is bound as the
        // string "0", so only rows with delFlag 0 come back, sorted by day descending.
        String selection = String.format("%s=? and %s=? and %s=? order by day desc", "familyId", "uid", "delFlag");
        List<AvgConcentrationDay> avgConcentrationDays = super.getListData(selection, new String[]{familyId, uid, "0"});
        return avgConcentrationDays;
    }
}
