/*
 * Plain record holding one language's entry for a product type: an id, the language, product type
 * and parent type strings, a name id and a name, a device type string and an integer level, all
 * stored and returned unchanged.
 */
package com.zenlavex.homemate.bo;

/**
 * Its type fields are named productType and preProductType rather than productTypeId and
 * preProductTypeId as in AppProductType, and deviceType is held as a string.
 */
public class AppProductTypeLanguage extends BaseBo {

    private String id;
    private String language;
    private String productType;
    private String preProductType;
    private String productNameId;
    private String productName;
    private String deviceType;
    private int	level;

    public String getDeviceType() {
        return deviceType;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public int getLevel() {
        return level;
    }

    public String getPreProductType() {
        return preProductType;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNameId() {
        return productNameId;
    }

    public String getProductType() {
        return productType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPreProductType(String preProductType) {
        this.preProductType = preProductType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNameId(String productNameId) {
        this.productNameId = productNameId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
