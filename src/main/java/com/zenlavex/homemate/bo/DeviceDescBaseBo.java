/*
 * Serializable base for the device description types. It holds the delete flag and create and
 * update times as plain strings, and its toString renders the whole object as JSON through Gson.
 */
package com.zenlavex.homemate.bo;

import com.google.gson.Gson;

import java.io.Serializable;

public class DeviceDescBaseBo implements Serializable {
    private int delFlag;
    private String updateTime;
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Boxes the int into an Integer, so the result is never null.
     */
    public Integer getDelFlag() {
        return delFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Unboxes into an int field, so passing null throws NullPointerException.
     */
    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Gson serializes the runtime class, so a subclass prints its own fields as well as these
        // three.
        return new Gson().toJson(this);
    }
}
