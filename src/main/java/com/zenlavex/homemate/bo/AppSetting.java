/*
 * Plain record of app settings tied to a factory id. It holds an id, color strings for background,
 * font, topic and security background, several third-party sign-in and map keys, integer switches
 * for scan, email and SMS registration, an integer startSec and a platform string. Each accessor
 * only stores or returns its field; nothing here parses the colors or interprets the integer
 * switches.
 */
package com.zenlavex.homemate.bo;

/**
 * getUid is reached through BaseBo; every int field reads 0 until set, so a record built without
 * them has each switch at 0.
 */
public class AppSetting extends BaseBo {

    private String id;
    private String factoryId;
    private String bgColor;
    private String fontColor;
    private String topicColor;
    private String securityBgColor;
    private String daLaCoreCode;
    private String aMapKey;// 高德
    private String wechatAuth;
    private String qqAuth;
    private String weiboAuth;
    private String xiaoFAuthority;
    /**
     * These three switches are ints rather than booleans, and this class gives no meaning to any
     * particular value.
     */
    private int scanBarEnable;
    private int emailRegisterEnable;
    private int smsRegisterEnable;
    private int startSec;
    private String platform;

    public String getBgColor() {
        return bgColor;
    }

    public String getDaLaCoreCode() {
        return daLaCoreCode;
    }

    public int getEmailRegisterEnable() {
        return emailRegisterEnable;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getQqAuth() {
        return qqAuth;
    }

    public int getScanBarEnable() {
        return scanBarEnable;
    }

    public String getSecurityBgColor() {
        return securityBgColor;
    }

    public int getSmsRegisterEnable() {
        return smsRegisterEnable;
    }

    public int getStartSec() {
        return startSec;
    }

    public String getTopicColor() {
        return topicColor;
    }

    public String getWechatAuth() {
        return wechatAuth;
    }

    public String getWeiboAuth() {
        return weiboAuth;
    }

    public String getXiaoFAuthority() {
        return xiaoFAuthority;
    }

    /**
     * The field's second letter is upper case, so the accessors keep a lower-case a after get and
     * set. Under the JavaBeans naming rules the derived property name stays aMapKey, while
     * getAMapKey would yield AMapKey.
     */
    public String getaMapKey() {
        return aMapKey;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDaLaCoreCode(String daLaCoreCode) {
        this.daLaCoreCode = daLaCoreCode;
    }

    public void setEmailRegisterEnable(int emailRegisterEnable) {
        this.emailRegisterEnable = emailRegisterEnable;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setQqAuth(String qqAuth) {
        this.qqAuth = qqAuth;
    }

    public void setScanBarEnable(int scanBarEnable) {
        this.scanBarEnable = scanBarEnable;
    }

    public void setSecurityBgColor(String securityBgColor) {
        this.securityBgColor = securityBgColor;
    }

    public void setSmsRegisterEnable(int smsRegisterEnable) {
        this.smsRegisterEnable = smsRegisterEnable;
    }

    public void setStartSec(int startSec) {
        this.startSec = startSec;
    }

    public void setTopicColor(String topicColor) {
        this.topicColor = topicColor;
    }

    public void setWechatAuth(String wechatAuth) {
        this.wechatAuth = wechatAuth;
    }

    public void setWeiboAuth(String weiboAuth) {
        this.weiboAuth = weiboAuth;
    }

    public void setXiaoFAuthority(String xiaoFAuthority) {
        this.xiaoFAuthority = xiaoFAuthority;
    }

    public void setaMapKey(String aMapKey) {
        this.aMapKey = aMapKey;
    }
}
