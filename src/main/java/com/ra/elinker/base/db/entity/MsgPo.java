package com.ra.elinker.base.db.entity;

/** A stored notice: its rid and title. */
public class MsgPo {
    private final int rid;
    private final String title;

    public MsgPo(int rid, String title) {
        this.rid = rid;
        this.title = title;
    }

    public int getRid() {
        return rid;
    }

    public String getTitle() {
        return title;
    }
}
