/*
 * Names the two ways cloud recordings are stored, file (code 0) and stream (code 1), and converts
 * between constant and code.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 录像存储类型
 */
public enum CloudRecordStorageType {
    /**
     * 云存储存储类型 文件存储
     */
    FILE_STORAGE(0),

    /**
     * 云存储存储类型 流存储
     */
    STREAM_STORAGE(1);

    private int type;

    private CloudRecordStorageType(int type){
        this.type = type;
    }

    /**
     * 获取存储类型
     * @return 存储类型对应的类型码
     */
    public int getType(){
        return this.type;
    }

    /**
     * Reverse of getType: 0 yields FILE_STORAGE, 1 yields STREAM_STORAGE, and any other code
     * yields null, so callers must check the result.
     */
    public static CloudRecordStorageType getCloudRecordType(int type){
        if(type == FILE_STORAGE.type){
            return FILE_STORAGE;
        } else if(type == STREAM_STORAGE.type){
            return STREAM_STORAGE;
        }
        return null;
    }
}
