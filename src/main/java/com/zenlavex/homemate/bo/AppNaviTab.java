/*
 * Plain record for one navigation tab: a tab identifier, selected and default font colors and icon
 * links, factory and view identifiers, and integer ordering and version values, each stored as its
 * setter receives it with no parsing or checks.
 */
package com.zenlavex.homemate.bo;

/**
 * Colors stay strings here and are never converted. The naviTabId field has the same name and type
 * as the one in AppNaviTabLanguage, whose records pair it with a naviName and a language.
 */
public class AppNaviTab extends BaseBo {

    private String naviTabId;
    private String selectedFontColor;
    private String defaultFontColor;
    private String selectedIconUrl;
    private String defaultIconUrl;
    private String factoryId;
    private String viewId;
    /**
     * sequence and verCode are plain ints that read 0 until set.
     */
    private int sequence;
    private int verCode;

    public String getDefaultFontColor() {
        return defaultFontColor;
    }

    public String getDefaultIconUrl() {
        return defaultIconUrl;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public String getNaviTabId() {
        return naviTabId;
    }

    public String getSelectedFontColor() {
        return selectedFontColor;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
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

    public void setDefaultFontColor(String defaultFontColor) {
        this.defaultFontColor = defaultFontColor;
    }

    public void setDefaultIconUrl(String defaultIconUrl) {
        this.defaultIconUrl = defaultIconUrl;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public void setNaviTabId(String naviTabId) {
        this.naviTabId = naviTabId;
    }

    public void setSelectedFontColor(String selectedFontColor) {
        this.selectedFontColor = selectedFontColor;
    }

    public void setSelectedIconUrl(String selectedIconUrl) {
        this.selectedIconUrl = selectedIconUrl;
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
