/*
 * Holds one history record of a sub-device: a time, a value, a path number and the source enum.
 * All four are stored as given and returned unchanged.
 */
package com.gl;

/**
 * 子设备记录信息
 */
public final class SubRecordInfo {

    /**
     * 子设备记录时间
     */
    public int mTime;

    /**
     * 子设备记录通道值
     */
    public int mValue;

    /**
     * 子设备记录路径
     */
    public int mPath;

    /**
     * 子设备记录源
     */
    public SubRecordType mSource;

    /**
     * time, value and path are three ints in a row, so callers must keep this order; the source
     * may be null.
     */
    public SubRecordInfo(int time, int value, int path, SubRecordType source) {
        this.mTime = time;
        this.mValue = value;
        this.mPath = path;
        this.mSource = source;
    }

    public int getTime() {
        return mTime;
    }

    public int getValue() {
        return mValue;
    }

    public int getPath() {
        return mPath;
    }

    public SubRecordType getSource() {
        return mSource;
    }

    @Override
    public String toString() {
        // For example, time 100, value 1, path 2 and source null print
        // "SubRecordInfo{mTime=100,mValue=1,mPath=2,mSource=null}".
        return "SubRecordInfo{" +
                "mTime=" + mTime +
                ",mValue=" + mValue +
                ",mPath=" + mPath +
                ",mSource=" + mSource +
                "}";
    }
}
