package com.ra.elinker.vo;

/**
 * What every answer of the community cloud holds: the result code ("101" is success), the
 * message to show, and the id of the record it concerns.
 */
public class BaseModel {
    private String code;
    private String msg;
    private String rid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
