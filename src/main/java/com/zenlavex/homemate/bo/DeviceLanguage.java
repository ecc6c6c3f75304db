/*
 * Holds the language-specific text for one device description: its own id, a data id,
 * manufacturer, product name, language, default name and step info. It extends DeviceDescBaseBo,
 * so its toString prints all these fields as JSON through Gson.
 */
package com.zenlavex.homemate.bo;

public class DeviceLanguage extends DeviceDescBaseBo{
    private String deviceLanguageId;
    /**
     * A plain string with no format checks; this class does nothing with it beyond storing it.
     */
    private String dataId;
    private String manufacturer;
    private String productName;
    private String language;
    private String defaultName;
    /**
     * Stored as one string; this class does not split it into separate steps.
     */
    private String stepInfo;

    public String getDataId() {
        return dataId;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getDeviceLanguageId() {
        return deviceLanguageId;
    }

    public String getLanguage() {
        return language;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getProductName() {
        return productName;
    }

    public String getStepInfo() {
        return stepInfo;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setDeviceLanguageId(String deviceLanguageId) {
        this.deviceLanguageId = deviceLanguageId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStepInfo(String stepInfo) {
        this.stepInfo = stepInfo;
    }
}
