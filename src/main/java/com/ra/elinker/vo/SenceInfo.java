package com.ra.elinker.vo;

/** A scene a linkage rule can start: its id and name. */
public class SenceInfo {
    private short senceId;
    private String senceName;

    public void setSenceId(short senceId) {
        this.senceId = senceId;
    }

    public String getSenceName() {
        return senceName;
    }

    public void setSenceName(String senceName) {
        this.senceName = senceName;
    }
}
