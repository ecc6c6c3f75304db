/*
 * A single trade status, success, matched by its text value.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 交易状态
 *
 */
public enum TradeStatus {
    SUCCESS("success");
    private String status;
    TradeStatus(String state){
        this.status = state;
    }
    public String getValue(){
        return this.status;
    }

    /**
     * Uses equals on the constant's text, so case matters, and null or any text other than success
     * gives null. It is an instance method, so a constant is needed to call it.
     */
    public TradeStatus getType(String state){
        if(SUCCESS.getValue().equals(state))
            return SUCCESS;
        return null;
    }
}
