/*
 * Plain data record with string identifiers, an icon link, and integer group index, ordering and
 * version values, set and read only through accessors that do no checks and derive nothing.
 */
package com.zenlavex.homemate.bo;

/**
 * getUid is reached through BaseBo, as Action's use of it shows; the int fields read 0 until set.
 */
public class AppMyCenter extends BaseBo {

    private String myCenterId;
    private int groupIndex;
    private String iconUrl;
    private String factoryId;
    private String viewId;
    private int sequence;
    private int verCode;

    public String getFactoryId() {
        return factoryId;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMyCenterId() {
        return myCenterId;
    }

    public int getSequence() {
        return sequence;
    }

    public int getVerCode() {
        return verCode;
    }

    public String getViewId() {
        return viewId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMyCenterId(String myCenterId) {
        this.myCenterId = myCenterId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }
}
