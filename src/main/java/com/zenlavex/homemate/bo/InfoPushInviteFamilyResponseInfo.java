package com.zenlavex.homemate.bo;


/**
 * A pushed answer to a family invitation.
 */
public class InfoPushInviteFamilyResponseInfo extends BaseBo {
    private String email;
    private String familyId;
    private String familyInviteId;
    private String familyName;
    private String phone;
    private String userId;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyInviteId() {
        return familyInviteId;
    }

    public void setFamilyInviteId(String familyInviteId) {
        this.familyInviteId = familyInviteId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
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

    @Override
    public String toString() {
        return "InfoPushInviteFamilyResponseInfo{" +
                "email=" + email +
                ", familyId=" + familyId +
                ", familyInviteId=" + familyInviteId +
                ", familyName=" + familyName +
                ", phone=" + phone +
                ", userId=" + userId +
                "}";
    }
}
