/*
 * Pairs an int upload time with the message text of one record. Both fields are public and
 * mutable, and the getters return them as stored.
 */
package com.gl;

/**
 * 防闪断记录参数说明
 */
public final class RecordInfo {
    /**
     * 记录上传时间
     */
    public int mTime;
    /**
     * 记录的内容
     */
    public String mMessage;

    public RecordInfo(int time, String message) {
        this.mTime = time;
        this.mMessage = message;
    }

    public int getTime() {
        return mTime;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "RecordInfo{" +
                "mTime=" + mTime +
                ",mMessage=" + mMessage +
                "}";
    }
}
