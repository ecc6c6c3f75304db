/*
 * Pairs each file category with an integer code from 0 (ALL) to 3 (PHOTO), and turns a code back
 * into its constant.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

public enum  FileType {
    ALL(0),NORMAL_RECORD(1),PROTECTED_RECORD(2),PHOTO(3);
    int type;
    FileType(int type){
        this.type = type;
    }

    public int getTypeValue(){
        return type;
    }

    public static FileType getFileType(int type){
        if(ALL.type == type)
            return ALL;
        if(NORMAL_RECORD.type == type)
            return NORMAL_RECORD;
        if(PROTECTED_RECORD.type == type)
            return PROTECTED_RECORD;
        if(PHOTO.type == type)
            return PHOTO;
        // An unknown code such as 4 throws here, while the level lookups in this package return
        // null instead.
        throw new IllegalArgumentException("not support type value");
    }
}
