/*
 * Selects which set of videos to fetch, numbered 1 to 6 from the caller's own videos through
 * family videos, and converts a number back to its constant.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum GetType {
    /** 获取我的视频*/
    MINE(1),
    /** 获取分享给我的视频*/
    SHARE_WITH_ME(2),
    /** 获取公开的视频*/
    PUBLIC(3),
    /** 获取我关注的视频*/
    ATTENTION(4),
    /** 获取我分享给别人的视频*/
    SHARE_WITH_OTHERS(5),
    /** 获取我家庭的视频*/
    FAMILY(6);


    private int num;

    private GetType(int num){
        this.num = num;
    }

    public int getNum(){
        return num;
    }

    /**
     * Checks each code in turn; the codes run from 1 to 6 without gaps, so 0, negatives and values
     * above 6 return null.
     */
    public static GetType getGetType(int num){
        if(GetType.MINE.num == num){
            return MINE;
        }else if(GetType.SHARE_WITH_ME.num == num){
            return SHARE_WITH_ME;
        }else if(GetType.PUBLIC.num == num) {
            return PUBLIC;
        }else if(GetType.ATTENTION.num == num) {
            return ATTENTION;
        }else if(GetType.SHARE_WITH_OTHERS.num == num){
            return SHARE_WITH_OTHERS;
        }else if(GetType.FAMILY.num == num) {
            return FAMILY;
        }
        return null;
    }
}
