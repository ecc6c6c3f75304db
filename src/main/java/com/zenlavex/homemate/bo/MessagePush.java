/*
 * Holds one message push setting: which user and family it covers, the push type and channel info,
 * the authorized user id, whether pushing is on, and a start/end time window with a week value.
 * Defaults are assigned when the object is created, and toString appends BaseBo's text.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.model.family.FamilyManage;

/**
 * 消息推送设置{@link BaseBo}
 */

public class MessagePush extends BaseBo {
    /**
     * id
     */
    private String pushId;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 推送类型
     */
    private int type;

    /**
     * 家庭ID，默认为当前家庭
     */
    private String familyId = FamilyManage.getCurrentFamilyId();


    /**
     * 推送通道信息
     */
    private String taskId;

    /**
     * 被赋权用户ID，默认为 -1
     */
    private int authorizedId = -1;

    /**
     * 是否推送
     */
    private int isPush;

    /**
     * 开始时间，默认为 '00:00:00'
     */
    private String startTime = "00:00:00";

    /**
     * 结束时间，默认为 '00:00:00'
     */
    private String endTime = "00:00:00";

    /**
     * 星期，默认为 255
     */
    private int week = 255;

    @Override
    public String toString() {
        // Prints authorizedId and week as numbers and the time window as quoted strings, then
        // appends super.toString() directly after the closing brace.
        return "MessagePush{" +
                "pushId='" + pushId + '\'' +
                ", userId='" + userId + '\'' +
                ", type=" + type +
                ", familyId='" + familyId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", authorizedId=" + authorizedId +
                ", isPush=" + isPush +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", week=" + week +
                '}' + super.toString();
    }

    public int getAuthorizedId() {
        return authorizedId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFamilyId() {
        return familyId;
    }

    public int getIsPush() {
        return isPush;
    }

    public String getPushId() {
        return pushId;
    }

    /**
     * Start and end times are stored as plain text and are not parsed, compared or checked here,
     * so any format passes through unchanged.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getWeek() {
        return week;
    }

    public void setAuthorizedId(int authorizedId) {
        this.authorizedId = authorizedId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * familyId is filled from FamilyManage.getCurrentFamilyId() when the object is constructed. An
     * object created before the current family changes keeps the old id until this setter is
     * called.
     */
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
