/*
 * Converts between rows of the sensorDataMonth table and AvgConcentrationMonth objects, and
 * otherwise relies on AbstractBaseDao for storage. getContentValues writes the base columns plus
 * the monthly ones under the same names getSingleData reads back. insertData passes the base
 * insert a selection on familyId, uid and month. selAvgConcentrationMonths lists the rows for one
 * familyId and uid, sorted by month descending.
 */
package com.zenlavex.homemate.dao.Concentration;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationMonth;
import com.zenlavex.homemate.dao.AbstractBaseDao;

import java.util.List;

public class AvgConcentrationMonthDao extends AbstractBaseDao {
    public AvgConcentrationMonthDao() {
        // The inherited tableName is assigned in the constructor, so it is set before any other
        // method of this instance can run.
        tableName = "sensorDataMonth";
    }

    @Override
    public ContentValues getContentValues(BaseBo baseBo) {
        // Only AvgConcentrationMonth may be passed in; any other BaseBo subtype throws
        // ClassCastException at this cast.
        AvgConcentrationMonth avgConcentrationMonth = (AvgConcentrationMonth) baseBo;
        ContentValues values = getBaseContentValues(baseBo);
        // The id goes into sensorDataMonthId, which getSingleData reads back as the object id.
        values.put("sensorDataMonthId", avgConcentrationMonth.getAvgConcentrationMonthId());
        values.put("uid", avgConcentrationMonth.getUid());
        values.put("familyId", avgConcentrationMonth.getFamilyId());
        values.put("userId", avgConcentrationMonth.getUserId());
        values.put("deviceId", avgConcentrationMonth.getDeviceId());
        values.put("avgCO", avgConcentrationMonth.getAvgCO());
        values.put("avgHCHO", avgConcentrationMonth.getAvgHCHO());
        values.put("avgTemp", avgConcentrationMonth.getAvgTemp());
        values.put("avgHumidity", avgConcentrationMonth.getAvgHumidity());
        values.put("minCO", avgConcentrationMonth.getMinCO());
        values.put("maxCO", avgConcentrationMonth.getMaxCO());
        values.put("minHCHO", avgConcentrationMonth.getMinHCHO());
        values.put("maxHCHO", avgConcentrationMonth.getMaxHCHO());
        values.put("minTemp", avgConcentrationMonth.getMinTemp());
        values.put("maxTemp", avgConcentrationMonth.getMaxTemp());
        values.put("minHumidity", avgConcentrationMonth.getMinHumidity());
        values.put("maxHumidity", avgConcentrationMonth.getMaxHumidity());
        // month is the period key that insertData combines with familyId and uid.
        values.put("month", avgConcentrationMonth.getMonth());
        return values;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        // Each getColumnIndex call looks a column up by name; a name absent from the cursor
        // returns -1.
        String sensorDataMonthId = cursor.getString(cursor.getColumnIndex("sensorDataMonthId"));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        // delFlag and both timestamps are read back here but not written by getContentValues in
        // this class, so the query must return those columns.
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        // Averages are read with getFloat, while the min and max values below are read with
        // getInt.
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
        String month = cursor.getString(cursor.getColumnIndex("month"));
        // The argument order differs from the read order: uid first, then the twelve measurement
        // values, then sensorDataMonthId and month, then delFlag, updateTime and createTime.
        AvgConcentrationMonth avgConcentrationMonth = new AvgConcentrationMonth(uid,
                userId, familyId, deviceId, avgCO, avgHCHO, avgTemp, avgHumidity, minCO, maxCO,
                minHCHO, maxHCHO, minTemp, maxTemp, minHumidity, maxHumidity, sensorDataMonthId,
                month, delFlag, updateTime, createTime);
        return avgConcentrationMonth;
    }

    @Override
    public void insertData(BaseBo baseBo) {
        AvgConcentrationMonth avgConcentrationMonth = (AvgConcentrationMonth) baseBo;
        // The selection has three placeholders; the array below fills them in the same order:
        // familyId, uid, month.
        String selection = String.format("%s=? and %s=? and %s=?", "familyId", "uid", "month");
        String[] selectionArgs = new String[]{avgConcentrationMonth.getFamilyId(),
                avgConcentrationMonth.getUid(), avgConcentrationMonth.getMonth()};
        super.insertData(baseBo, selection, selectionArgs);
    }

    /**
     * 查询所有每个月
     * 的历史记录
     *
     * @param familyId familyId
     * @param uid      uid
     * @return AvgConcentrationMonth
     */
    public List<AvgConcentrationMonth> selAvgConcentrationMonths(String familyId, String uid) {
        // This selection has only familyId and uid. Unlike the day and week queries, it adds no
        // delFlag condition, so rows are returned whatever their delFlag value. The ORDER BY text
        // follows the placeholders.
        String selection = String.format("%s=? and %s=? " +
                "  order by month desc", "familyId", "uid");
        // The two arguments bind in order to familyId and uid.
        List<AvgConcentrationMonth> avgConcentrationMonths = super.getListData(selection, new String[]{familyId, uid});
        return avgConcentrationMonths;
    }
}
