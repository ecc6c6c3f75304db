/*
 * Origin of a file object: user upload (0), guided directory (1) or custom directory (2).
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 文件类型：0用户手动上传文件，1向导级目录，2自定义目录<br>
 * @hide
 */
public enum  FileObjectType {
    USER_UPLOAD_FILE(0),

    /**
     * 向导级目录
     */
    NORMAL_DIR(1),

    /**
     * 自定义目录
     */
    SPECIAL_DIR(2);

    private int num;

    FileObjectType(int num){
        this.num = num;
    }

    public int getNum(){
        return this.num;
    }

    /**
     * Unknown codes fall back to USER_UPLOAD_FILE, so a bad code is read as an ordinary uploaded
     * file rather than as null.
     */
    public static  FileObjectType getType(int num){
        if(USER_UPLOAD_FILE.num == num){
            return USER_UPLOAD_FILE;
        } else if ( NORMAL_DIR.num == num ){
            return NORMAL_DIR;
        }else if(SPECIAL_DIR.num == num){
            return SPECIAL_DIR;
        }
        return USER_UPLOAD_FILE;
    }
}
