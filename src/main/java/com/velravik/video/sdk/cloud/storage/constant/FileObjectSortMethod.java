/*
 * Sort orders for file listings with the codes used to exchange them: 0 for the default, 1 and 2
 * by time, 3 and 4 by name.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 文件排序方法
 */
public enum  FileObjectSortMethod {
    /**
     * 系统默认
     */
    SORT_BY_SYS(0),
    /**
     * 时间降序
     */
    SORT_BY_TIME_DSCE(1),
    /**
     *  时间升序
     */
    SORT_BY_TIME_ASCE(2),
    /**
     * 字母升序
     */
    SORT_BY_CHARACTER_ASCE(3),
    /**
     * 字母降序
     */
    SORT_BY_CHARACTER_DSCE(4);

    /**
     * Codes follow declaration order, yet lookups go through this field rather than ordinal().
     */
    private int num;

    FileObjectSortMethod(int num) {
        this.num = num;
    }

    public int getNum() {
        return this.num;
    }

    /**
     * Compares the code against each constant in order, so 4 gives SORT_BY_CHARACTER_DSCE; any
     * code outside 0 to 4 falls back to SORT_BY_SYS, so a caller cannot tell an unknown code from
     * an explicit 0.
     */
    public static FileObjectSortMethod getMethod(int num){
        if(SORT_BY_SYS.num == num){
            return SORT_BY_SYS;
        }
        if(SORT_BY_TIME_DSCE.num == num){
            return SORT_BY_TIME_DSCE;
        }
        if(SORT_BY_TIME_ASCE.num == num){
            return SORT_BY_TIME_ASCE;
        }
        if(SORT_BY_CHARACTER_ASCE.num == num){
            return SORT_BY_CHARACTER_ASCE;
        }
        if(SORT_BY_CHARACTER_DSCE.num == num){
            return SORT_BY_CHARACTER_DSCE;
        }
        return SORT_BY_SYS;
    }
}
