/*
 * Cloud recording state of a device: not opened (0), opened (1) or unsupported (2).
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 云录像状态
 */
public enum  CloudState {
    /**
     * 未开通
     */
    NOT_OPEN(0),
    /**
     * 已开通
     */
    OPENED(1),
    /**
     * 不支持此功能
     */
    NOT_SUPPERT(2);

    private int num;

    CloudState(int num){
        this.num =num;
    }

    public int getNum(){
        return this.num;
    }

    /**
     * Decodes a state code; 1 gives OPENED, while any unknown code gives null, so a null result
     * must not be read as NOT_OPEN.
     */
    public static CloudState getCloudState(int num){
        if(num == NOT_OPEN.num){
            return NOT_OPEN;
        } else if(num == OPENED.num){
            return OPENED;
        } else if(num == NOT_SUPPERT.num){
            return NOT_SUPPERT;
        }
        return null;
    }

}
