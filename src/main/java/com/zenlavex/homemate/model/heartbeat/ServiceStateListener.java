package com.zenlavex.homemate.model.heartbeat;

/**
 * Called on every timer tick from HeartbeatManager, whether or not a user is logged in.
 */
public interface ServiceStateListener {

    /**
     * 3分钟回调执行逻辑。
     * @param firstTime 1.注册时回调时为true。
     */
    void onHeartbeat(boolean firstTime);
}
