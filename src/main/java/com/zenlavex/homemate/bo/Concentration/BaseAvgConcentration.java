/*
 * Data holder for aggregated concentration rows. For each user, family and device it keeps float
 * averages and int minima and maxima for CO, HCHO, temperature and humidity. The uid, delete flag
 * and the update and create timestamps go through BaseBo setters. The day, week and month
 * subclasses pass everything to the full constructor and then call setTime with their period
 * label, which makes getTime a common key across the three. Three transient fields hold values
 * outside the stored reading: a distribution value, the period label, and the flag read through
 * isNull.
 */
package com.zenlavex.homemate.bo.Concentration;

import com.zenlavex.homemate.bo.BaseBo;

public class BaseAvgConcentration extends BaseBo {

    /**
     * userId, familyId and deviceId are public, so they can be changed directly as well as through
     * their setters.
     */
    public String userId;

    public String familyId;

    public String deviceId;

    private float avgCO;

    private float avgHCHO;

    private float avgTemp;

    private float avgHumidity;

    private int minCO;

    private int maxCO;

    private int minHCHO;

    private int maxHCHO;


    private int minTemp;

    private int maxTemp;

    private int minHumidity;

    private int maxHumidity;

    /**
     * Marked transient, so Java serialization and serializers that honour the modifier skip these
     * three fields; avgDistributionBox starts at 0 and is changed only by setAvgDistributionBox.
     */
    private transient float avgDistributionBox;
    private transient String time;
    /**
     * Starts false; only setNull changes it, and isNull reports it.
     */
    private transient boolean nullFlag = false;

    /**
     * Leaves every number at 0 and every string null, for code that fills the object through
     * setters.
     */
    public BaseAvgConcentration() {
    }

    /**
     * The parameter maxfHCHO is the HCHO maximum and is stored in maxHCHO; the time field is not
     * among the parameters.
     */
    public BaseAvgConcentration(String uid, String userId, String familyId, String deviceId, float avgCO, float avgHCHO, float avgTemp, float avgHumidity, int minCO, int maxCO, int minHCHO, int maxfHCHO,
                                int minTemp, int maxTemp, int minHumidity, int maxHumidity,
                                int delFlag, long updateTime, long createTime) {
        // uid, delFlag and both timestamps are stored in BaseBo, so they are set through its
        // setters rather than assigned here.
        this.setUid(uid );
        this.userId = userId;
        this.familyId = familyId;
        this.deviceId = deviceId;
        this.avgCO = avgCO;
        this.avgHCHO = avgHCHO;
        this.avgTemp = avgTemp;
        this.avgHumidity = avgHumidity;
        this.minCO = minCO;
        this.maxCO = maxCO;
        this.minHCHO = minHCHO;
        this.maxHCHO = maxfHCHO;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.minHumidity = minHumidity;
        this.maxHumidity = maxHumidity;
        this.time = time;
        this.setDelFlag( delFlag );
        this.setUpdateTime(updateTime );
        this.setCreateTime(createTime );
    }


    public float getAvgCO() {
        return avgCO;
    }

    public float getAvgDistributionBox() {
        return avgDistributionBox;
    }

    public float getAvgHCHO() {
        return avgHCHO;
    }

    public float getAvgHumidity() {
        return avgHumidity;
    }

    public float getAvgTemp() {
        return avgTemp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFamilyId() {
        return familyId;
    }


    public int getMaxCO() {
        return maxCO;
    }


    public int getMaxHCHO() {
        return maxHCHO;
    }


    public int getMaxHumidity() {
        return maxHumidity;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public int getMinCO() {
        return minCO;
    }

    public int getMinHCHO() {
        return minHCHO;
    }

    public int getMinHumidity() {
        return minHumidity;
    }

    public int getMinTemp() {
        return minTemp;
    }

    /**
     * Returns the period label set through setTime; it stays null on any object where setTime has
     * not yet been called.
     */
    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }


    /**
     * Getter for nullFlag, named isNull and paired with setNull.
     */
    public boolean isNull() {
        return nullFlag;
    }

    public void setAvgCO(float avgCO) {
        this.avgCO = avgCO;
    }

    public void setAvgDistributionBox(float avgDistributionBox) {
        this.avgDistributionBox = avgDistributionBox;
    }

    public void setAvgHCHO(float avgHCHO) {
        this.avgHCHO = avgHCHO;
    }

    public void setAvgHumidity(float avgHumidity) {
        this.avgHumidity = avgHumidity;
    }

    public void setAvgTemp(float avgTemp) {
        this.avgTemp = avgTemp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setMaxCO(int maxCO) {
        this.maxCO = maxCO;
    }

    public void setMaxHCHO(int maxHCHO) {
        this.maxHCHO = maxHCHO;
    }

    public void setMaxHumidity(int maxHumidity) {
        this.maxHumidity = maxHumidity;
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinCO(int minCO) {
        this.minCO = minCO;
    }

    public void setMinHCHO(int minHCHO) {
        this.minHCHO = minHCHO;
    }

    public void setMinHumidity(int minHumidity) {
        this.minHumidity = minHumidity;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public void setNull(boolean aNull) {
        nullFlag = aNull;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
