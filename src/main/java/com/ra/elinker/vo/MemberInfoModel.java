package com.ra.elinker.vo;


/**
 * The answer to a head-picture upload: rid names the stored picture.
 */
public class MemberInfoModel extends BaseModel {
    private String rid;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
