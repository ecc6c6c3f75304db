/*
 * Result codes of a folder operation: 0 for success, 1 for a failed rename, 2 for a failed move.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 操作文件夹返回状态码
 *
 */
public enum ModifyState {

    MODIFY_SUCCESS(0),
    RENAME_FAILED(1),
    MOVE_FAILED(2);

    private int state;

    ModifyState(int i){
        this.state = i;
    }
    public int getState(){
        return this.state;
    }

    /**
     * Returns the matching constant; any other code gives null, which is neither a success nor one
     * of the two known failures.
     */
    public static  ModifyState getModifyState(int state){
        if(state == MODIFY_SUCCESS.state)
            return MODIFY_SUCCESS;
        if(state == RENAME_FAILED.state)
            return RENAME_FAILED;
        if(state == MOVE_FAILED.state)
            return MOVE_FAILED;
        return null;
    }
}
