/*
 * Holds one month's aggregated air readings for a device, adding a month-row id and a month label
 * to the shared averages and min/max values in BaseAvgConcentration.
 */
package com.zenlavex.homemate.bo.Concentration;

public class AvgConcentrationMonth extends BaseAvgConcentration {

    private String avgConcentrationMonthId;
    private String month;

    public AvgConcentrationMonth(String uid, String userId, String familyId, String deviceId, float avgCO, float avgHCHO, float avgTemp, float avgHumidity, int minCO, int maxCO, int minHCHO, int maxfHCHO, int minTemp, int maxTemp, int minHumidity, int maxHumidity, String avgConcentrationMonthId, String month, int delFlag, long updateTime, long createTime) {
        super(uid, userId, familyId, deviceId, avgCO, avgHCHO, avgTemp, avgHumidity, minCO, maxCO, minHCHO, maxfHCHO, minTemp, maxTemp, minHumidity, maxHumidity, delFlag, updateTime, createTime);
        this.avgConcentrationMonthId = avgConcentrationMonthId;
        this.month = month;
        // Copies the month label into the base time field, so code that handles day, week and
        // month rows the same way can read it through getTime.
        setTime(month);
    }

    public String getAvgConcentrationMonthId() {
        return avgConcentrationMonthId;
    }

    public String getMonth() {
        return month;
    }

    /**
     * Changes only month; getTime keeps the label passed to the constructor unless setTime is also
     * called.
     */
    public void setMonth(String month) {
        this.month = month;
    }
}
