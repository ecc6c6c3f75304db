/*
 * Plain record pairing a naviTabId with a naviName and a language string under its own id; its
 * accessors only store and return the values.
 */
package com.zenlavex.homemate.bo;

public class AppNaviTabLanguage extends BaseBo {

    private String id;
    private String naviTabId;
    private String naviName;
    private String language;

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getNaviName() {
        return naviName;
    }

    public String getNaviTabId() {
        return naviTabId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNaviName(String naviName) {
        this.naviName = naviName;
    }

    public void setNaviTabId(String naviTabId) {
        this.naviTabId = naviTabId;
    }
}
