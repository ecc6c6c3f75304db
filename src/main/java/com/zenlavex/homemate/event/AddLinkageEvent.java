/*
 * Result event for a linkage whose Linkage is not a constructor argument, so getLinkage returns
 * null until setLinkage is called.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Linkage;

/**
 * 描述: 添加联动事件。
 */
public class AddLinkageEvent extends LinkageEvent {
    private Linkage linkage;


    public AddLinkageEvent(int cmd, long serial, int result,String uid) {
        super(cmd, serial, result);
        // The super call takes no uid, so the value is stored afterwards on the inherited uid
        // field.
        this.uid=uid;
    }

    public Linkage getLinkage() {
        return linkage;
    }

    public String getUid() {
        return uid;
    }

    public void setLinkage(Linkage linkage) {
        this.linkage = linkage;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        super.toString();
        return "AddLinkageEvent{" +
                "uid='" + uid + '\'' +
                ", linkage=" + linkage +
                '}';
    }
}
