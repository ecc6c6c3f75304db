/*
 * Holds one week's aggregated air readings for a device, adding a week-row id and a week label to
 * the shared averages and min/max values in BaseAvgConcentration.
 */
package com.zenlavex.homemate.bo.Concentration;

public class AvgConcentrationWeek extends BaseAvgConcentration {

    private String avgConcentrationWeekId;
    private String week;

    public AvgConcentrationWeek(String uid, String userId, String familyId, String deviceId, float avgCO, float avgHCHO, float avgTemp, float avgHumidity, int minCO, int maxCO, int minHCHO, int maxfHCHO, int minTemp, int maxTemp, int minHumidity, int maxHumidity, String avgConcentrationWeekId, String week, int delFlag, long updateTime, long createTime) {
        super(uid, userId, familyId, deviceId, avgCO, avgHCHO, avgTemp, avgHumidity, minCO, maxCO, minHCHO, maxfHCHO, minTemp, maxTemp, minHumidity, maxHumidity, delFlag, updateTime, createTime);
        this.avgConcentrationWeekId = avgConcentrationWeekId;
        this.week = week;
        // Copies the week label into the base time field, so code that handles day, week and month
        // rows the same way can read it through getTime.
        setTime(week);
    }


    public String getAvgConcentrationWeekId() {
        return avgConcentrationWeekId;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Changes only week; getTime keeps the label passed to the constructor unless setTime is also
     * called.
     */
    public void setWeek(String week) {
        this.week = week;
    }
}
