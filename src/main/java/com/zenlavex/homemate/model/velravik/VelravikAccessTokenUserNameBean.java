package com.zenlavex.homemate.model.velravik;

import java.io.Serializable;

/**
 * A camera access token with its user name.
 */
public class VelravikAccessTokenUserNameBean implements Serializable {
    private String accessToken;
    private String userName;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "VelravikAccessTokenUserNameBean{" +
                "accessToken=" + accessToken +
                ", userName=" + userName +
                "}";
    }
}
