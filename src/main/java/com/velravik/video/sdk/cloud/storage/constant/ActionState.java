/*
 * Maps the integer codes 0 and 1 to the unbind and bind states.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 启用/停用状态 UNBIND(0,"停用"),BIND(1,"启用")
 * @hide
 */
public enum ActionState {
    /**
     * 停用
     */
    UNBIND(0),
    /**
     * 启用
     */
    BIND(1);
    private int num;

    ActionState(int num) {
        this.num = num;
    }

    /**
     * Declared as an instance method, so an existing constant is needed to call it; any code other
     * than 0 or 1 yields null.
     */
    public ActionState getType(int state) {
        if (state == UNBIND.num)
            return UNBIND;
        if (state == BIND.num)
            return BIND;
        return null;
    }

    public int getNum() {
        return num;
    }
}
