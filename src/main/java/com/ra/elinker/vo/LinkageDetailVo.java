package com.ra.elinker.vo;

import java.io.Serializable;

/** One step of a linkage rule: the device or state that starts it and the device or scene it sets. */
public class LinkageDetailVo implements Serializable {
    private String TYPE;
    private String SRCCELLID;
    private String SRCSTATE;
    private String EXECELLID;
    private String EXESTATE;
    private String EXETYPE;
    private String TIME;

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getSRCCELLID() {
        return SRCCELLID;
    }

    public void setSRCCELLID(String SRCCELLID) {
        this.SRCCELLID = SRCCELLID;
    }

    public String getSRCSTATE() {
        return SRCSTATE;
    }

    public void setSRCSTATE(String SRCSTATE) {
        this.SRCSTATE = SRCSTATE;
    }

    public String getEXECELLID() {
        return EXECELLID;
    }

    public void setEXECELLID(String EXECELLID) {
        this.EXECELLID = EXECELLID;
    }

    public String getEXESTATE() {
        return EXESTATE;
    }

    public void setEXESTATE(String EXESTATE) {
        this.EXESTATE = EXESTATE;
    }

    public String getEXETYPE() {
        return EXETYPE;
    }

    public void setEXETYPE(String EXETYPE) {
        this.EXETYPE = EXETYPE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }
}
