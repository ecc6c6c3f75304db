/*
 * Holds one scene: its string key sceneNo, display name, creator userId, owning family and room,
 * an on/off flag, the numeric sceneId and groupId, a pic value and an ordering value. Every field
 * is set only through a setter, and none of the setters check their values. toString lists all of
 * the fields and then appends BaseBo's text.
 */
package com.zenlavex.homemate.bo;

/**
 * 情景模式
 */
public class Scene extends BaseBo {
    /**
     * sceneNo is a String key, kept apart from the int sceneId below.
     */
    private String sceneNo;//情景模式ID
    private String sceneName;
    private String userId;//创建用户的id

    /**
     * onOffFlag is an int rather than a boolean, and any int is stored as given.
     */
    private int onOffFlag;
    private String roomId;
    private String familyId;//情景所属家庭id
    private int sceneId;//在设备中的情景模式id
    private int groupId;//组播id

    /**
     * pic and sceneSequence get no default from a constructor, so they start at zero.
     */
    private int pic;

    private int sceneSequence;

    public String getFamilyId() {
        return familyId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getOnOffFlag() {
        return onOffFlag;
    }

    public int getPic() {
        return pic;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    public int getSceneSequence() {
        return sceneSequence;
    }

    public String getUserId() {
        return userId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setOnOffFlag(int onOffFlag) {
        this.onOffFlag = onOffFlag;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
    }

    public void setSceneSequence(int sceneSequence) {
        this.sceneSequence = sceneSequence;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * super.toString() is appended, so BaseBo's fields follow the closing brace.
     */
    @Override
    public String toString() {
        return "Scene{" +
                "sceneNo=" + sceneNo +
                ", sceneName='" + sceneName + '\'' +
                ", userId='" + userId +
                ", familyId='" + familyId +
                ", roomId=" + roomId +
                ", onOffFlag=" + onOffFlag +
                ", sceneId=" + sceneId +
                ", groupId=" + groupId +
                ", pic=" + pic +
                ", sceneSequence=" + sceneSequence +
                "} " + super.toString();
    }
}
