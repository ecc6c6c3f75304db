/*
 * Bundles the arguments of PlugHandle.plugTimerAction: which timer action to perform and the
 * PlugTimerInfo it applies to, both held as public mutable fields.
 */
package com.gl;

/**
 * 定时修改参数说明
 */
public final class PlugTimerActionInfo {
    /**
     * 定时操作内容
     */
    public PlugTimerAction mAction;
    /**
     * 定时操作参数信息
     */
    public PlugTimerInfo mTimerInfo;

    /**
     * Keeps both references as passed; a null is accepted, and toString then prints it as null.
     */
    public PlugTimerActionInfo(PlugTimerAction action, PlugTimerInfo timerInfo
    ) {
        this.mAction = action;
        this.mTimerInfo = timerInfo;
    }

    public PlugTimerAction getAction() {
        return mAction;
    }

    public PlugTimerInfo getTimerInfo() {
        return mTimerInfo;
    }

    @Override
    public String toString() {
        return "PlugTimerActionInfo{" +
                "mAction=" + mAction +
                ",mTimerInfo=" + mTimerInfo +
                "}";
    }
}
