/*
 * Holds the settings a cloud storage client is configured with: product type string, a code, a
 * country, the login session and the service host. Each setter stores its value and returns this
 * same object, so calls can be chained in any order; each getter returns the stored value, which
 * stays null for anything never set.
 */
package com.velravik.video.sdk.cloud.storage;

import com.velravik.video.sdk.platform.entity.Session;

/**
 * @hide
 */
public class Config {
    /**
     * Free-form string; nothing in this class checks it against the constant enums.
     */
    private String apiType;//云产品类型
    private String coreCode;
    private String country;
    private Session session;
    private String velravikCloudUrl;//Dcloud服务后台域名


    /**
     * Keeps a reference to the given session object rather than a copy.
     */
    public Config setSession(Session session) {
        this.session = session;
        return this;
    }

    public Config setCountry(String country) {
        this.country = country;
        return this;
    }

    public Config setCoreCode(String coreCode) {
        this.coreCode = coreCode;
        return this;
    }

    public Config setApiType(String apiType) {
        this.apiType = apiType;
        return this;
    }

    public Config setVelravikCloudUrl(String velravikCloudUrl) {
        this.velravikCloudUrl = velravikCloudUrl;
        return this;
    }

    public Session getSession() {
        return session;
    }

    public String getCountry() {
        return country;
    }

    public String getCoreCode() {
        return coreCode;
    }

    public String getApiType() {
        return apiType;
    }

    /**
     * Returned as set; null when setVelravikCloudUrl was never called.
     */
    public String getVelravikCloudUrl() {
        return velravikCloudUrl;
    }
}
