/*
 * Describes a product model: description id, product model, model, picture URL, source, an
 * endpoint set kept as a string, and a wifi flag. It extends DeviceDescBaseBo rather than BaseBo,
 * so its timestamps stay raw strings with no parsing.
 */
package com.zenlavex.homemate.bo;

public class DeviceDesc extends DeviceDescBaseBo {
    private String deviceDescId;
    private String productModel;
    private String model;
    private String picUrl;
    private String source;
    /**
     * Kept as a single string; this class does not split or parse it.
     */
    private String endpointSet;
    /** wifi标志，默认-1 */
    private int wifiFlag = -1;


    public String getDeviceDescId() {
        return deviceDescId;
    }

    public String getEndpointSet() {
        return endpointSet;
    }

    public String getModel() {
        return model;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getSource() {
        return source;
    }

    /**
     * Returns -1 until a value is set, so callers can tell an unset flag apart from 0.
     */
    public int getWifiFlag() {
        return wifiFlag;
    }

    public void setDeviceDescId(String deviceDescId) {
        this.deviceDescId = deviceDescId;
    }

    public void setEndpointSet(String endpointSet) {
        this.endpointSet = endpointSet;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setWifiFlag(int wifiFlag) {
        this.wifiFlag = wifiFlag;
    }
}
