/*
 * Notifies listeners of a group-member setting result and keeps the uid in its own field. getUid
 * and toString read that field, and toString appends the base event's text after it.
 */
package com.zenlavex.homemate.event;

/**
 * Description : 设置分组成员事件,用于将设置结果通知给监听者
 */
public class SetGroupMemberEvent extends BaseEvent {

    private String uid;

    public SetGroupMemberEvent(String uid, int cmd, long serial, int result) {
        super(cmd, serial, result);
        this.uid = uid;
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

    /**
     * 重写toString
     *
     * @return soureString
     */
    @Override
    public String toString() {
        return "SetGroupMemberEvent{" +
                "uid='" + uid + '\'' +
                "} " + super.toString();
    }
}
