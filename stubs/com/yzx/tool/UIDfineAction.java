// Stand-in for the voice/video call service's broadcast names (call service, not served here).
package com.yzx.tool;

public final class UIDfineAction {
    public static final String ACTION_DIAL = "com.yzx.action.DIAL";
    public static final String ACTION_DIAL_STATE = "com.yzx.action.DIAL_STATE";
    public static final String ACTION_ANSWER = "com.yzx.action.ANSWER";
    public static final String ACTION_CALL_TIME = "com.yzx.action.CALL_TIME";
    public static final String ACTION_NETWORK_STATE = "com.yzx.action.NETWORK_STATE";
    public static final String ACTION_NET_ERROR_KICKOUT = "com.yzx.action.NET_ERROR_KICKOUT";
    public static final String ACTION_CALL_STOP_RECALL_TIMER = "com.yzx.action.CALL_STOP_RECALL_TIMER";

    private UIDfineAction() {
    }
}
