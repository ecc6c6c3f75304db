/*
 * Kinds of file object a request can ask for, coded 0 through 5, with a lookup from code back to
 * constant.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 文件类型 返回类型 <br>
 *     all 包含所有类型<br>
 *      PICTURE 图片<br>
 *      VIDEO   视频<br>
 *      RECENTLY 近期视频<br>
 *      FILE   自定义文件<br>
 *      FOLDER 文件夹<br>
 *
 */
public enum FileObjectReqType {

    ALL(0),
    PICTURE(1),
    VIDEO(2),
    RECENTLY(3),
    FILE(4),
    FOLDER(5);

    private int num;

    FileObjectReqType(int num) {
        this.num = num;
    }

    public int getNum() {
        return this.num;
    }

    /**
     * Returns the constant with the matching code, so 3 gives RECENTLY; an unknown code such as 9
     * also gives ALL, so an invalid code widens the request to every kind instead of failing.
     */
    public static FileObjectReqType getType(int num){
        if(ALL.num == num )
            return ALL;
        if(PICTURE.num == num)
            return PICTURE;
        if(VIDEO.num == num){
            return VIDEO;
        }
        if(RECENTLY.num == num ){
            return RECENTLY;
        }
        if(FILE.num == num ){
            return FILE;
        }
        if(FOLDER.num == num){
            return FOLDER;
        }
        return ALL;
    }
}
