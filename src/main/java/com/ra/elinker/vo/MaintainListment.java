package com.ra.elinker.vo;

import java.io.Serializable;

/**
 * One repair report (appcity/getMyTrouble.do).
 */
public class MaintainListment implements Serializable {
    private int RID;
    private String TROUBLETITLE;
    private String REMARK;
    private String CREDATE;
    private String STATE;
    private String MARK;
    private String IMAGES;

    public int getRID() {
        return RID;
    }

    public void setRID(int RID) {
        this.RID = RID;
    }

    public String getTROUBLETITLE() {
        return TROUBLETITLE;
    }

    public void setTROUBLETITLE(String TROUBLETITLE) {
        this.TROUBLETITLE = TROUBLETITLE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getCREDATE() {
        return CREDATE;
    }

    public void setCREDATE(String CREDATE) {
        this.CREDATE = CREDATE;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getMARK() {
        return MARK;
    }

    public void setMARK(String MARK) {
        this.MARK = MARK;
    }

    public String getIMAGES() {
        return IMAGES;
    }

    public void setIMAGES(String IMAGES) {
        this.IMAGES = IMAGES;
    }
}
