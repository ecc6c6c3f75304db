/*
 * Reports the result of saving a linkage: update time, linkage id, name and type, plus a uid held
 * in the inherited uid field. One constructor takes every value. The other builds from an existing
 * BaseEvent through the parent and leaves the four linkage fields at null or 0 until their setters
 * are called. Every field has a setter, so a listener may see values changed after construction.
 */
package com.zenlavex.homemate.event;

/**
 * 设置联动事件,用于将设置结果通知给监听者
 */
public class SetLinkageEvent extends LinkageEvent {

    private long updateTime;

    private String linkageId;

    private String linkageName;

    private int type;

    /**
     * 构建设置联动事件
     *
     * @param cmd         操作行为
     * @param serial      指令序列号
     * @param result      操作结果 0 成功；1失败
     * @param uid         用户Uid
     * @param updateTime  更新时间
     * @param linkageId   联动Id
     * @param linkageName 联动名称
     * @param type        联动类型
     */
    public SetLinkageEvent(int cmd, long serial, int result, String uid, long updateTime,
                           String linkageId, String linkageName, int type) {
        super(cmd, serial, result);
        // uid is not declared in this class; this writes the inherited field, which getUid and
        // setUid below also use.
        this.uid = uid;
        this.updateTime = updateTime;
        this.linkageId = linkageId;
        this.linkageName = linkageName;
        this.type = type;
    }

    public SetLinkageEvent(BaseEvent baseEvent) {
        // Only what the parent takes from baseEvent is set; updateTime, linkageId, linkageName and
        // type keep their defaults.
        super(baseEvent);
    }

    public String getLinkageId() {
        return linkageId;
    }

    public String getLinkageName() {
        return linkageName;
    }

    public int getType() {
        return type;
    }

    /**
     * 获取uid
     *
     * @return uid
     */
    @Override
    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public void setLinkageName(String linkageName) {
        this.linkageName = linkageName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 设置uid
     *
     * @param uid 要设置的uid
     */
    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        super.toString();
        // The text lists uid and this class's own fields only; the base command, serial and result
        // are not included.
        return "SetLinkageEvent{" +
                "uid='" + uid + '\'' +
                ", updateTime=" + updateTime +
                ", linkageId='" + linkageId + '\'' +
                ", linkageName='" + linkageName + '\'' +
                ", type=" + type +
                '}';
    }
}
