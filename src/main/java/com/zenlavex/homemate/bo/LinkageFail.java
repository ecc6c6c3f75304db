/*
 * Pairs a linkage id with an int result code, both set through setters after the default
 * constructor. It is a standalone Serializable type that does not extend BaseBo.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * 联动失败信息类, 对应{@link Linkage}
 */
public class LinkageFail implements Serializable {
    private String linkageId;//联动的ID
    /**
     * Defaults to 0 until it is set.
     */
    private int result;//结果

    public String getLinkageId() {
        return linkageId;
    }

    public int getResult() {
        return result;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "LinkageFail{" +
                "linkageId='" + linkageId + '\'' +
                ", result=" + result +
                '}';
    }
}
