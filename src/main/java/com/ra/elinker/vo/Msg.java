package com.ra.elinker.vo;

/** A notice of the community: title, date and text; expend is whether its text is shown. */
public class Msg {
    private String NOTICETITLE;
    private String CREDATE;
    private String REMARK;
    private transient boolean expend;

    public String getNOTICETITLE() {
        return NOTICETITLE;
    }

    public String getCREDATE() {
        return CREDATE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }
}
