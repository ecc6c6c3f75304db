/*
 * Holds one failed item from building a bind list. The bind id and the item id tell failures apart
 * when one binding has several bound items. It also holds a result code and the related SceneBind.
 * It does not extend BaseBo, so it has no timestamps or delete flag.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * 产生绑定列表的失败信息。<br>
 * 一个绑定中控设备，可能有多个被绑定设备，所以，这里用绑定的设备ID和被绑定的设备ID来区分每个绑定失败信息。
 */
public class BindFail implements Serializable {
    private String bindId;
    /**
     * Paired with bindId to identify which bound item failed.
     */
    private int itemId;
    private int result;
    private SceneBind sceneBind;

    public String getBindId() {
        return bindId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getResult() {
        return result;
    }

    public SceneBind getSceneBind() {
        return sceneBind;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSceneBind(SceneBind sceneBind) {
        this.sceneBind = sceneBind;
    }

    /**
     * Leaves out sceneBind, so the printed text shows only the identifying ids and the result
     * code.
     */
    @Override
    public String toString() {
        return "BindFail{" +
                "bindId=" + bindId +
                ", itemId=" + itemId +
                ", result=" + result +
                "}";
    }
}
