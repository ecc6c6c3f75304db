package com.ra.elinker.vo;

import java.io.Serializable;

/** The head of a linkage rule: its type (A alarm, B timer, C condition), name and picture. */
public class LinkageMasterVo implements Serializable {
    private String TYPE;
    private String NAME;
    private String IMAGE;

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }
}
