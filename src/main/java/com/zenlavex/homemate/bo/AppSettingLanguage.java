/*
 * Holds the app settings for one language as plain string properties: support phone, mail and
 * contact text, share-to-friend texts for SMS and email, several URLs (source download, advice,
 * shop, agreement, update history), shop, company and app names, startup text, a factory id and
 * the language value. Delete flag, timestamps, uid and user name come from BaseBo. There is no
 * logic here: every getter returns its field as stored and every setter overwrites it.
 */
package com.zenlavex.homemate.bo;

/**
 * app设置多语言
 */
public class AppSettingLanguage extends BaseBo {
    /** 文件关联的ID */
    private String id;
    /** 客服电话 */
    private String companyTel;
    /** 客服邮箱 */
    private String companyMail;
    /** 客服联系方式 */
    private String companyContact;
    /** 向朋友说SMS */
    private String smsCtx;
    /** 向朋友说email */
    private String emailCtx;
    /** 源码下载 */
    private String sourceUrl;
    /** 向开发者提建议URL */
    private String adviceUrl;
    /** 商城URL */
    private String shopUrl;
    /** 商城名称 */
    private String shopName;
    /** 公司名称 */
    private String companyName;
    /** app名称 */
    private String appName;
    /** 软件协议 */
    private String agreementUrl;
    /** 启动提示文字 */
    private String startTxt;
    /** 工厂Id */
    private String factoryId;
    /** 语言 */
    private String language;
    /** 更新历史Url */
    private String updateHistoryUrl;

    /**
     * Getters return each field exactly as last set, with nothing trimmed or defaulted, so a value
     * that was never set comes back as null.
     */
    public String getId() {
        return id;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public String getCompanyMail() {
        return companyMail;
    }

    public String getCompanyContact() {
        return companyContact;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getAdviceUrl() {
        return adviceUrl;
    }

    /**
     * smsCtx and emailCtx are separate strings, so the SMS and the email share text for the same
     * language can differ.
     */
    public String getSmsCtx() {
        return smsCtx;
    }

    public String getEmailCtx() {
        return emailCtx;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getStartTxt() {
        return startTxt;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public String getLanguage() {
        return language;
    }

    public String getUpdateHistoryUrl() {
        return updateHistoryUrl;
    }

    /**
     * The shopUrl getter sits after the other getters rather than beside shopName; the order of
     * members has no effect on behaviour.
     */
    public String getShopUrl() {
        return shopUrl;
    }

    /**
     * Setters store their argument without validation: null, an empty string or a malformed URL is
     * kept as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public void setCompanyMail(String companyMail) {
        this.companyMail = companyMail;
    }

    public void setCompanyContact(String companyContact) {
        this.companyContact = companyContact;
    }

    public void setSmsCtx(String smsCtx) {
        this.smsCtx = smsCtx;
    }

    public void setEmailCtx(String emailCtx) {
        this.emailCtx = emailCtx;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setAdviceUrl(String adviceUrl) {
        this.adviceUrl = adviceUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setStartTxt(String startTxt) {
        this.startTxt = startTxt;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    /**
     * The language value is free text; nothing here checks or normalises its format.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUpdateHistoryUrl(String updateHistoryUrl) {
        this.updateHistoryUrl = updateHistoryUrl;
    }
}
