package com.ra.elinker.vo;

import java.io.Serializable;
import java.util.List;

/** A linkage rule: its head record and its steps. */
public class LinkageMaster implements Serializable {
    private LinkageMasterVo master;
    private List<LinkageDetailVo> detail;

    public LinkageMasterVo getMaster() {
        return master;
    }

    public void setMaster(LinkageMasterVo master) {
        this.master = master;
    }

    public List<LinkageDetailVo> getDetail() {
        return detail;
    }

    public void setDetail(List<LinkageDetailVo> detail) {
        this.detail = detail;
    }
}
