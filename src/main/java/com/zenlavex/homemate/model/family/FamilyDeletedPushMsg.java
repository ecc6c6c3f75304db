/*
 * Parses a push message announcing that a family was deleted. processData lets the base
 * InfoPushMsg parse first, then reads the deleted family's id, the user id and the family name
 * from the message's data object. It also sends both the notification click and the in-app message
 * to the main screen, with dialogs enabled. The getters expose these values, and toString adds the
 * base log() text.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.model.push.InfoPushMsg;

import java.io.Serializable;

import org.json.JSONObject;

public class FamilyDeletedPushMsg extends InfoPushMsg implements Serializable {

    private String delFamilyId;
    private String delUserId;
    private String delFamilyName;

    public String getDelFamilyId() {
        return delFamilyId;
    }

    public String getDelFamilyName() {
        return delFamilyName;
    }

    public String getDelUserId() {
        return delUserId;
    }

    @Override
    public void processData() {
        super.processData();
        JSONObject jsonObjectData = getJsonObjectData();
        // With no data object, nothing is set here, so the three fields stay null and the routing
        // and dialog flags keep whatever the base class left. A missing key becomes an empty
        // string through optString.
        if (jsonObjectData != null) {
            setDelFamilyId(jsonObjectData.optString("familyId"));
            setDelUserId(jsonObjectData.optString("userId"));
            setDelFamilyName(jsonObjectData.optString("familyName"));
            setNotificationActivityUrl("com.zenlavex.homemate.common.main.MainActivity");
            setMsgActivityUrl("com.zenlavex.homemate.common.main.MainActivity");
            setShowDialogAfterEnterApp(true);
            setShowDialogOnApp(true);
        }
    }

    public void setDelFamilyId(String delFamilyId) {
        this.delFamilyId = delFamilyId;
    }

    public void setDelFamilyName(String delFamilyName) {
        this.delFamilyName = delFamilyName;
    }

    public void setDelUserId(String delUserId) {
        this.delUserId = delUserId;
    }

    @Override
    public String toString() {
        return "FamilyDeletedPushMsg{" +
                "delFamilyId='" + delFamilyId + '\'' +
                ", delUserId='" + delUserId + '\'' +
                ", delFamilyName='" + delFamilyName + '\'' +
                log() + "} ";
    }
}
