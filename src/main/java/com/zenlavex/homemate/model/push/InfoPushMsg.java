/*
 * Holds one pushed information message: identifiers, display text and links, family context, raw
 * JSON, notification routing flags, and one nested payload object per push kind, most of which
 * stay null. processData turns infoType 40 or 41 into activity class names and chooses the
 * notification target by comparing curFamilyId with familyId, so both ids should be set before it
 * runs. setPushMsg copies a subset of fields from another instance. closeSameMessageView posts
 * this instance on the default EventBus inside a CloseMsgViewEvent.
 */
package com.zenlavex.homemate.model.push;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.InfoPushCountdownInfo;
import com.zenlavex.homemate.bo.InfoPushDeviceOnlineInfo;
import com.zenlavex.homemate.bo.InfoPushInviteFamilyResponseInfo;
import com.zenlavex.homemate.bo.InfoPushProgram;
import com.zenlavex.homemate.bo.InfoPushPropertyReportInfo;
import com.zenlavex.homemate.bo.InfoPushSensorSetInfo;
import com.zenlavex.homemate.bo.InfoPushTimerInfo;
import com.zenlavex.homemate.bo.InfoPushTimerSetInfo;
import com.zenlavex.homemate.bo.infopush.CommonInfoPushMsg;
import com.zenlavex.homemate.bo.infopush.InfoPushHubUpdateMsg;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoPushMsg implements Serializable {


    private String messageId;


    /**
     * Read by processData; only 40 and 41 trigger routing there, and any other value leaves the
     * routing fields unchanged.
     */
    private int infoType;


    private int action;


    private String text;


    private int pageId;


    private String url;


    private int unRead;

    private String familyId;
    /**
     * Compared with familyId in processData; it is not copied by setPushMsg and not set by the
     * long constructor, so it must be set separately.
     */
    private String curFamilyId;
    private String cmd;


    private long serial;


    private String userId;
    /**
     * Raw JSON text; getJsonObjectData parses it again on every call rather than caching the
     * result.
     */
    private String jsonData;
    private String msgActivityUrl;
    private String msgSchemeUrl;
    /**
     * Set to true by setNotification and also as a side effect of every setNotificationActivityUrl
     * call.
     */
    private boolean isNotification;
    private boolean isShowDialogOnApp;
    private boolean isShowDialogAfterEnterApp = false;
    private String notificationActivityUrl;
    private int messageType;
    /**
     * Starts at -1 until setNotifyId is called.
     */
    private int notifyId = -1;
    private String deviceId;

    private InfoPushTimerInfo pushTimerInfo;

    private InfoPushPropertyReportInfo pushPropertyReportInfo;

    private InfoPushTimerSetInfo pushTimerSetInfo;

    private InfoPushDeviceOnlineInfo pushDeviceOnlineInfo;//设备上下线：
    private InfoPushInviteFamilyResponseInfo infoPushInviteFamilyResponseInfo;
    private InfoPushSensorSetInfo pushSensorSetInfo;
    private InfoPushCountdownInfo pushCountdownInfo;//倒计时

    /**
     * Only stored and printed by toString here; no routing logic reads it.
     */
    private Family oldFamily;

    private CommonInfoPushMsg commonInfoPushMsg;

    /**
     * Kept under an m-prefixed name, but the getter, setter and toString expose it as
     * infoPushHubUpdateMsg.
     */
    private InfoPushHubUpdateMsg mInfoPushHubUpdateMsg;


    private InfoPushProgram infoPushProgram;

    public InfoPushMsg() {

    }

    /**
     * Sets the identifiers, display fields and all nested payloads. familyId, curFamilyId,
     * jsonData, deviceId, messageType, the URLs and the flags keep their defaults, so notifyId
     * stays -1 and every boolean stays false.
     */
    public InfoPushMsg(String cmd, long serial, String userId, String messageId, int infoType, int action, String text, int pageId, String url, int unRead, InfoPushTimerInfo pushTimerInfo, InfoPushPropertyReportInfo pushPropertyReportInfo, InfoPushTimerSetInfo pushTimerSetInfo, InfoPushDeviceOnlineInfo pushDeviceOnlineInfo, InfoPushInviteFamilyResponseInfo infoPushInviteFamilyResponseInfo, InfoPushSensorSetInfo pushSensorSetInfo, InfoPushCountdownInfo pushCountdownInfo, CommonInfoPushMsg commonInfoPushMsg, InfoPushHubUpdateMsg infoPushHubUpdateMsg, InfoPushProgram infoPushProgram) {
        this.cmd = cmd;
        this.serial = serial;
        this.userId = userId;
        this.messageId = messageId;
        this.infoType = infoType;
        this.action = action;
        this.text = text;
        this.pageId = pageId;
        this.url = url;
        this.unRead = unRead;
        this.pushTimerInfo = pushTimerInfo;
        this.pushPropertyReportInfo = pushPropertyReportInfo;
        this.pushTimerSetInfo = pushTimerSetInfo;
        this.pushDeviceOnlineInfo = pushDeviceOnlineInfo;
        this.infoPushInviteFamilyResponseInfo = infoPushInviteFamilyResponseInfo;
        this.pushSensorSetInfo = pushSensorSetInfo;
        this.pushCountdownInfo = pushCountdownInfo;
        this.commonInfoPushMsg = commonInfoPushMsg;
        this.mInfoPushHubUpdateMsg = infoPushHubUpdateMsg;
        this.infoPushProgram = infoPushProgram;
    }

    /**
     * Any subscriber registered for CloseMsgViewEvent receives this same instance and can match it
     * against the message it is showing.
     */
    public void closeSameMessageView() {
        EventBus.getDefault().post(new CloseMsgViewEvent(this));
    }

    public int getAction() {
        return action;
    }

    public String getCmd() {
        return cmd;
    }

    public CommonInfoPushMsg getCommonInfoPushMsg() {
        return commonInfoPushMsg;
    }

    public String getCurFamilyId() {
        return curFamilyId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public InfoPushHubUpdateMsg getInfoPushHubUpdateMsg() {
        return mInfoPushHubUpdateMsg;
    }

    public InfoPushInviteFamilyResponseInfo getInfoPushInviteFamilyResponseInfo() {
        return infoPushInviteFamilyResponseInfo;
    }

    public InfoPushProgram getInfoPushProgram() {
        return infoPushProgram;
    }

    public int getInfoType() {
        return infoType;
    }

    public String getJsonData() {
        return jsonData;
    }

    /**
     * A new JSONObject is built from jsonData on each call. On a JSONException the stack trace is
     * printed and null is returned, so callers must handle a null result.
     */
    public JSONObject getJsonObjectData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(getJsonData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMsgActivityUrl() {
        return msgActivityUrl;
    }

    public String getMsgKey() {
        String key = "";

        return key;
    }

    public String getMsgSchemeUrl() {
        return msgSchemeUrl;
    }

    public String getNotificationActivityUrl() {
        return notificationActivityUrl;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public Family getOldFamily() {
        return oldFamily;
    }

    public int getPageId() {
        return pageId;
    }

    public InfoPushCountdownInfo getPushCountdownInfo() {
        return pushCountdownInfo;
    }

    public InfoPushDeviceOnlineInfo getPushDeviceOnlineInfo() {
        return pushDeviceOnlineInfo;
    }

    public InfoPushPropertyReportInfo getPushPropertyReportInfo() {
        return pushPropertyReportInfo;
    }

    public InfoPushSensorSetInfo getPushSensorSetInfo() {
        return pushSensorSetInfo;
    }

    public InfoPushTimerInfo getPushTimerInfo() {
        return pushTimerInfo;
    }

    public InfoPushTimerSetInfo getPushTimerSetInfo() {
        return pushTimerSetInfo;
    }

    public long getSerial() {
        return serial;
    }

    public String getText() {
        return text;
    }

    public int getUnRead() {
        return unRead;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public boolean isSameFamily() {
        return false;
    }

    /**
     * processData uses this to choose between the message activity and the main activity; the
     * comparison is delegated to StringUtil.isEqual.
     */
    protected boolean isSameFamily(String curFamilyId, String familyId) {
        return StringUtil.isEqual(curFamilyId, familyId);
    }

    public boolean isShowDialogAfterEnterApp() {
        return isShowDialogAfterEnterApp;
    }

    public boolean isShowDialogOnApp() {
        return isShowDialogOnApp;
    }

    /**
     * Returns a fragment that starts with a comma separator, so it reads correctly when appended
     * after other fields. It covers the message id, type, family ids, JSON, action, text, page id
     * and url, but not serial, cmd, userId or the nested payloads.
     */
    protected String log() {
        return ", messageId='" + messageId + '\'' +
                ", infoType=" + infoType +
                ", familyId=" + familyId +
                ", curFamilyId=" + curFamilyId +
                ", jsonData=" + jsonData +
                ", action=" + action +
                ", text='" + text + '\'' +
                ", pageId=" + pageId +
                ", url='" + url + '\'';
    }

    /**
     * Each call overwrites the routing fields for types 40 and 41. For example, curFamilyId "a"
     * with familyId "a" routes the notification to MessageActivity, while curFamilyId "a" with
     * familyId "b" routes it to MainActivity. In both cases msgActivityUrl is MessageActivity and
     * isNotification becomes true. Other types fall through the switch with nothing changed.
     */
    public void processData() {
        int infoType = getInfoType();
        switch (infoType) {
            case 40:
            case 41:
                setMsgActivityUrl("com.zenlavex.homemate.message.MessageActivity");
                setNotification(true);
                // The family check runs after the ids are set, so calling setCurFamilyId or
                // setFamilyId later does not re-route an already processed message.
                if (isSameFamily(getCurFamilyId(), getFamilyId())) {
                    setNotificationActivityUrl("com.zenlavex.homemate.message.MessageActivity");
                } else {
                    setNotificationActivityUrl("com.zenlavex.homemate.common.main.MainActivity");
                }
                break;
        }
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCommonInfoPushMsg(CommonInfoPushMsg commonInfoPushMsg) {
        this.commonInfoPushMsg = commonInfoPushMsg;
    }

    public void setCurFamilyId(String curFamilyId) {
        this.curFamilyId = curFamilyId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setInfoPushHubUpdateMsg(InfoPushHubUpdateMsg infoPushHubUpdateMsg) {
        this.mInfoPushHubUpdateMsg = infoPushHubUpdateMsg;
    }

    public void setInfoPushInviteFamilyResponseInfo(InfoPushInviteFamilyResponseInfo infoPushInviteFamilyResponseInfo) {
        this.infoPushInviteFamilyResponseInfo = infoPushInviteFamilyResponseInfo;
    }

    public void setInfoPushProgram(InfoPushProgram infoPushProgram) {
        this.infoPushProgram = infoPushProgram;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMsgActivityUrl(String msgActivityUrl) {
        this.msgActivityUrl = msgActivityUrl;
    }

    public void setMsgSchemeUrl(String msgSchemeUrl) {
        this.msgSchemeUrl = msgSchemeUrl;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    /**
     * Setting a target always marks the message as a notification; to clear that flag, call
     * setNotification(false) after this setter, not before.
     */
    public void setNotificationActivityUrl(String notificationActivityUrl) {
        this.setNotification(true);
        this.notificationActivityUrl = notificationActivityUrl;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setOldFamily(Family oldFamily) {
        this.oldFamily = oldFamily;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPushCountdownInfo(InfoPushCountdownInfo pushCountdownInfo) {
        this.pushCountdownInfo = pushCountdownInfo;
    }

    public void setPushDeviceOnlineInfo(InfoPushDeviceOnlineInfo pushDeviceOnlineInfo) {
        this.pushDeviceOnlineInfo = pushDeviceOnlineInfo;
    }

    /**
     * Copies ten fields from msg, including nulls, over this object's values. serial, userId,
     * unRead, curFamilyId, deviceId, notifyId, the URLs, the flags and every nested payload are
     * left as they were. A null msg throws NullPointerException on the first getter.
     */
    public void setPushMsg(InfoPushMsg msg) {
        setJsonData(msg.getJsonData());
        setAction(msg.getAction());
        setCmd(msg.getCmd());
        setFamilyId(msg.getFamilyId());
        setMessageId(msg.getMessageId());
        setPageId(msg.getPageId());
        setInfoType(msg.getInfoType());
        setMessageType(msg.getMessageType());
        setUrl(msg.getUrl());
        setText(msg.getText());
    }

    public void setPushPropertyReportInfo(InfoPushPropertyReportInfo pushPropertyReportInfo) {
        this.pushPropertyReportInfo = pushPropertyReportInfo;
    }

    public void setPushSensorSetInfo(InfoPushSensorSetInfo pushSensorSetInfo) {
        this.pushSensorSetInfo = pushSensorSetInfo;
    }

    public void setPushTimerInfo(InfoPushTimerInfo pushTimerInfo) {
        this.pushTimerInfo = pushTimerInfo;
    }

    public void setPushTimerSetInfo(InfoPushTimerSetInfo pushTimerSetInfo) {
        this.pushTimerSetInfo = pushTimerSetInfo;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public void setShowDialogAfterEnterApp(boolean showDialogAfterEnterApp) {
        isShowDialogAfterEnterApp = showDialogAfterEnterApp;
    }

    public void setShowDialogOnApp(boolean showDialogOnApp) {
        isShowDialogOnApp = showDialogOnApp;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Nested payloads print through their own toString. The flags, URLs, deviceId, notifyId
        // and messageType are left out of this output.
        return "InfoPushMsg{" +
                "cmd='" + cmd + '\'' +
                ", serial=" + serial +
                ", userId='" + userId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", infoType=" + infoType +
                ", action=" + action +
                ", text='" + text + '\'' +
                ", pageId=" + pageId +
                ", url='" + url + '\'' +
                ", unRead=" + unRead +
                ", familyId=" + familyId +
                ", curFamilyId=" + curFamilyId +
                ", oldFamily=" + oldFamily +
                ", jsonData=" + jsonData +
                ", pushTimerInfo=" + pushTimerInfo +
                ", pushPropertyReportInfo=" + pushPropertyReportInfo +
                ", pushTimerSetInfo=" + pushTimerSetInfo +
                ", pushDeviceOnlineInfo=" + pushDeviceOnlineInfo +
                ", pushSensorSetInfo=" + pushSensorSetInfo +
                ", pushCountdownInfo=" + pushCountdownInfo +
                ", commonInfoPushMsg=" + commonInfoPushMsg +
                ", infoPushHubUpdateMsg=" + mInfoPushHubUpdateMsg +
                ", infoPushProgram=" + infoPushProgram +
                '}';
    }
}
