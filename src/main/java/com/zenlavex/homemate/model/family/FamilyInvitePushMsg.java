/*
 * Holds a family-invitation push message. processData runs the base parsing, then copies phone,
 * email, the inviting family and user ids, the family and user names, and both invite keys out of
 * the JSON data object. It also points notification and message clicks at the main screen, with
 * dialogs shown. getMsgKey uses the info type to choose which of the two invite keys identifies
 * the message, so the key follows whichever id that type of message carries.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.model.push.InfoPushMsg;

import java.io.Serializable;

import org.json.JSONObject;

public class FamilyInvitePushMsg extends InfoPushMsg implements Serializable {

    public static final transient String TYPE = "type";
    /**
     * These JSON key names are shared: FamilyInviteResponsePushMsg reads FAMILY_INVITE_ID from
     * this class, so renaming it changes both parsers.
     */
    public static final transient String FAMILY_INVITE_ID = "familyInviteId";
    public static final transient String FAMILY_JOIN_ID = "familyJoinId";
    private String phone;
    private String email;

    private String familyInviteId;// 邀请前familyInviteId 为主键
    private String familyJoinId; // 接受邀请后familyJoinId 为主键

    /**
     * Filled from the data object's plain familyId and userId keys, not from the invite keys.
     */
    private String inviteFamilyId;
    private String inviteUserId;
    private String familyName;
    private String userName;

    public String getEmail() {
        return email;
    }

    public String getFamilyInviteId() {
        return familyInviteId;
    }

    public String getFamilyJoinId() {
        return familyJoinId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getInviteFamilyId() {
        return inviteFamilyId;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    @Override
    public String getMsgKey() {
        if (getInfoType() == 35) {
            return getFamilyJoinId();
        }
        if (getInfoType() == 31) {
            return getFamilyInviteId();
        }
        return super.getMsgKey();
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public void processData() {
        super.processData();
        JSONObject jsonObjectData = getJsonObjectData();
        // Missing keys become empty strings through optString. With no data object at all, every
        // field stays null and no routing or dialog flag is set.
        if (jsonObjectData != null) {
            setPhone(jsonObjectData.optString("phone"));
            setEmail(jsonObjectData.optString("email"));
            setInviteFamilyId(jsonObjectData.optString("familyId"));
            setInviteUserId(jsonObjectData.optString("userId"));
            setFamilyName(jsonObjectData.optString("familyName"));
            setUserName(jsonObjectData.optString("userName"));
            setFamilyInviteId(jsonObjectData.optString(FAMILY_INVITE_ID));
            setFamilyJoinId(jsonObjectData.optString(FAMILY_JOIN_ID));
            setNotificationActivityUrl("com.zenlavex.homemate.common.main.MainActivity");
            setMsgActivityUrl("com.zenlavex.homemate.common.main.MainActivity");
            setShowDialogAfterEnterApp(true);
            setShowDialogOnApp(true);
        }
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFamilyInviteId(String familyInviteId) {
        this.familyInviteId = familyInviteId;
    }

    public void setFamilyJoinId(String familyJoinId) {
        this.familyJoinId = familyJoinId;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setInviteFamilyId(String inviteFamilyId) {
        this.inviteFamilyId = inviteFamilyId;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "FamilyInvitePushMsg{" +
                "phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", inviteFamilyId='" + inviteFamilyId + '\'' +
                ", familyJoinId='" + familyJoinId + '\'' +
                ", inviteUserId='" + inviteUserId + '\'' +
                ", familyName='" + familyName + '\'' +
                ", userName='" + userName + '\'' +
                ", familyInviteId='" + familyInviteId + '\'' +
                log() + "} ";
    }
}
