/*
 * Parses the reply to a family invitation. processData runs the base parsing, then reads from the
 * data object the joined family's id and name, both invite keys, and an integer result. It routes
 * clicks to the main screen with dialogs on, then asks AppTool to fetch the user's family info
 * with the application context. Every response that carries data therefore also triggers that
 * refresh. getMsgKey uses the info type to choose between the two invite keys.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.model.push.InfoPushMsg;
import com.zenlavex.homemate.util.AppTool;

import java.io.Serializable;

import org.json.JSONObject;

public class FamilyInviteResponsePushMsg extends InfoPushMsg implements Serializable {

    public static final transient String FAMILY_JOIN_ID = "familyJoinId";
    public static final transient String RESULT = "result";
    private String familyJoinId;// 接受邀请后familyJoinId 为主键
    private String joinFamilyId;
    private String familyInviteId;// 邀请前familyInviteId 为主键
    private String familyName;
    /**
     * Set to -1 when the result key is missing or not a number, because optInt is given that
     * default. It keeps the int default 0 when there is no data object.
     */
    private int result;

    public String getFamilyInviteId() {
        return familyInviteId;
    }

    public String getFamilyJoinId() {
        return familyJoinId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getJoinFamilyId() {
        return joinFamilyId;
    }

    @Override
    public String getMsgKey() {
        // Type 32 is keyed by familyInviteId, every other type by familyJoinId.
        if (getInfoType() == 32) {
            return getFamilyInviteId();
        }
        return getFamilyJoinId();
    }

    public int getResult() {
        return result;
    }

    @Override
    public void processData() {
        super.processData();
        JSONObject jsonObjectData = getJsonObjectData();
        if (jsonObjectData != null) {
            setJoinFamilyId(jsonObjectData.optString("familyId"));
            setFamilyName(jsonObjectData.optString("familyName"));
            setFamilyJoinId(jsonObjectData.optString(FAMILY_JOIN_ID));
            // The invite key name is taken from FamilyInvitePushMsg, so both message types read
            // the same JSON field.
            setFamilyInviteId(jsonObjectData.optString(FamilyInvitePushMsg.FAMILY_INVITE_ID));
            setResult(jsonObjectData.optInt(RESULT, -1));
            setNotificationActivityUrl("com.zenlavex.homemate.common.main.MainActivity");
            setMsgActivityUrl("com.zenlavex.homemate.common.main.MainActivity");
            setShowDialogAfterEnterApp(true);
            setShowDialogOnApp(true);
            // Runs only when a data object was present, and only after all fields and flags are
            // set.
            AppTool.getUserFamilyInfo(ViHomeApplication.getAppContext());

        }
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

    public void setJoinFamilyId(String joinFamilyId) {
        this.joinFamilyId = joinFamilyId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "FamilyInvitePushMsg{" +
                "familyJoinId='" + familyJoinId + '\'' +
                ", familyName='" + familyName + '\'' +
                ", familyId='" + joinFamilyId + '\'' +
                ", result='" + result + '\'' +
                log() + "} ";
    }
}
