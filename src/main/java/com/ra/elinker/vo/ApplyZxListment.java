package com.ra.elinker.vo;

import java.io.Serializable;

/**
 * One renovation application (appcity/getMyZhuangxiu.do).
 */
public class ApplyZxListment implements Serializable {
    private int RID;
    private String TITLE;
    private String COMPANY;
    private String PHONE;
    private String STARTDATE;
    private String ENDDATE;
    private String REMARK;
    private String STATE;
    private String CREDATE;

    public int getRID() {
        return RID;
    }

    public void setRID(int RID) {
        this.RID = RID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getSTARTDATE() {
        return STARTDATE;
    }

    public void setSTARTDATE(String STARTDATE) {
        this.STARTDATE = STARTDATE;
    }

    public String getENDDATE() {
        return ENDDATE;
    }

    public void setENDDATE(String ENDDATE) {
        this.ENDDATE = ENDDATE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getCREDATE() {
        return CREDATE;
    }

    public void setCREDATE(String CREDATE) {
        this.CREDATE = CREDATE;
    }
}
