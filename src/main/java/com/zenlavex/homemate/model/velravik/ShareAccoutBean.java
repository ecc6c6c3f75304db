package com.zenlavex.homemate.model.velravik;

import java.io.Serializable;

/**
 * An account a camera is shared with.
 */
public class ShareAccoutBean implements Serializable {
    private String email;
    private String phone;
    private String userId;
    private String userName;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "ShareAccoutBean{" +
                "email=" + email +
                ", phone=" + phone +
                ", userId=" + userId +
                ", userName=" + userName +
                "}";
    }
}
