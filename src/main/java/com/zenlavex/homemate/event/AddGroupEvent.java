/*
 * Result event carrying a Group and a uid; its constructor takes uid and group before cmd, serial
 * and result.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Group;

/**
 * 描述: 添加群组事件
 */
public class AddGroupEvent extends BaseEvent {
    /**
     * Hides BaseEvent.uid. The constructor also passes uid to super, so both fields start equal,
     * but setUid updates only this one.
     */
    private String uid;
    private Group group;

    public AddGroupEvent(String uid, Group group, int cmd, long serial, int result) {
        super(cmd, serial, uid, result);
        this.uid = uid;
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    public String getUid() {
        return uid;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "AddGroupEvent{" +
                "uid='" + uid + '\'' +
                ", group=" + group +
                '}';
    }
}
