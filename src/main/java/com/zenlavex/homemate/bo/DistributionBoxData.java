/*
 * Holds a uid, a device id and one attribute id with its int value; there are no setters or
 * getters, so toString is the only code here that reads them.
 */
package com.zenlavex.homemate.bo;

public class DistributionBoxData {

    private String uid;
    private String deviceId;
    private int attributeId;
    private int attrValue;

    @Override
    public String toString() {
        return "DistributionBoxData{" +
                "attributeId=" + attributeId +
                ", uid='" + uid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", attrValue=" + attrValue +
                '}';
    }
}
