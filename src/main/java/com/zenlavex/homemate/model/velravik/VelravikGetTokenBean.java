/*
 * Plain data holder of four strings: an access token, a token secret, danaUID and danaUserName,
 * set only through its setters. VelravikGetTokenModel reads it from the token reply event before
 * storing it.
 */
package com.zenlavex.homemate.model.velravik;

import java.io.Serializable;

/**
 * Serializable token data. It is saved per family by VelravikGetTokenModel after a successful token
 * request.
 */
public class VelravikGetTokenBean implements Serializable {

    private String danaUID;
    private String accessToken;
    private String tokenSecret;
    private String danaUserName;

    public String getAccessToken() {
        return accessToken;
    }

    public String getDanaUID() {
        return danaUID;
    }

    public String getDanaUserName() {
        return danaUserName;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDanaUID(String danaUID) {
        this.danaUID = danaUID;
    }

    public void setDanaUserName(String danaUserName) {
        this.danaUserName = danaUserName;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }
}
