/*
 * Holds one day's aggregated air readings for a device, adding a day-row id and a day label to the
 * shared averages and min/max values in BaseAvgConcentration.
 */
package com.zenlavex.homemate.bo.Concentration;

public class AvgConcentrationDay extends BaseAvgConcentration {

    private String avgConcentrationDayId;
    private String day;

    public AvgConcentrationDay(String uid, String userId, String familyId, String deviceId, float avgCO, float avgHCHO, float avgTemp, float avgHumidity, int minCO, int maxCO, int minHCHO, int maxfHCHO, int minTemp, int maxTemp, int minHumidity, int maxHumidity, String avgConcentrationDayId, String day, int delFlag, long updateTime, long createTime) {
        super(uid, userId, familyId, deviceId, avgCO, avgHCHO, avgTemp, avgHumidity, minCO, maxCO, minHCHO, maxfHCHO, minTemp, maxTemp, minHumidity, maxHumidity, delFlag, updateTime, createTime);
        this.avgConcentrationDayId = avgConcentrationDayId;
        this.day = day;
        // Copies the day label into the base time field, so code that treats day, week and month
        // rows alike can read it through getTime.
        setTime(day);
    }

    public String getAvgConcentrationDayId() {
        return avgConcentrationDayId;
    }

    public String getDay() {
        return day;
    }

    /**
     * Changes only day; getTime keeps the label given to the constructor unless setTime is also
     * called.
     */
    public void setDay(String day) {
        this.day = day;
    }
}
