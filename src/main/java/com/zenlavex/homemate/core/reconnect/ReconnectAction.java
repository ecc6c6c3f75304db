/*
 * Carries one reconnect request to Reconnect: which uid to reach, how to reconnect, the request
 * config to use and the listener for the result. Callers fill it either through setters, as
 * HubReconnector does, or through the multi-argument constructor. The reconnect code then reads it
 * back through the getters.
 */
package com.zenlavex.homemate.core.reconnect;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.model.base.RequestConfig;

/**
 * 重连任务{@link ReconnectAction}
 */
public class ReconnectAction {

    //Cmd of reconnection
    private int cmd;
    //Reconnection type RECONNECT_LOGIN, RECONNECT_REQUEST_KEY
    private int reconnectType;
    //When reconnecting, whether to force a reconnection
    private boolean forceReconnect;
    //Current reconnect target, RECONNECT_TARGET_SERVER or RECONNECT_TARGET_GATEWAY
    private int currentTarget;

    //Login type, LOGIN_TYPE_SEARCH or LOGIN_TYPE_REQUEST_KEY
    private int loginType;
    //UID of the hub to reconnect, or "server"
    private String uid;

    //Use to record which target(server or local device)to reconnect
    public static final int RECONNECT_TARGET_SERVER = 1;
    /**
     * Gateway is 0, so an action whose target is never set already points at a gateway.
     */
    public static final int RECONNECT_TARGET_GATEWAY = 0;

    //Login types include SEARCH and REQUEST_KEY
    private static final int LOGIN_TYPE_SEARCH = 0;
    private static final int LOGIN_TYPE_REQUEST_KEY = 1;

    //Reconnect by login
    public static final int RECONNECT_LOGIN = 0;
    //Reconnect by requesting key
    public static final int RECONNECT_REQUEST_KEY = 1;

    //Configuration information for reconnection
    private RequestConfig requestConfig;

    //When reconnecting, the original instruction that caused the reconnection
    private Command command;

    /**
     * Listener to be told the result of this action; HubReconnector stores itself here.
     */
    private Reconnect.ReconnectListener reconnectListener;


    /**
     * Leaves every int at 0, which matches RECONNECT_TARGET_GATEWAY and RECONNECT_LOGIN. The uid,
     * request config, command and listener stay null, so callers set them afterwards, as
     * createAction does.
     */
    public ReconnectAction() {
    }

    /**
     * Fills the uid, cmd, request config, reconnect type, force flag and listener from the
     * arguments; the triggering Command is not taken here and stays null until setCommand.
     */
    public ReconnectAction(String uid, int cmd, RequestConfig requestConfig
            , int reconnectType, boolean forceReconnect
            , Reconnect.ReconnectListener reconnectListener) {
        this.uid = uid;
        this.cmd = cmd;
        this.requestConfig = requestConfig;
        this.reconnectType = reconnectType;
        this.loginType = loginType;
        this.forceReconnect = forceReconnect;
        this.currentTarget = currentTarget;
        this.reconnectListener = reconnectListener;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getReconnectType() {
        return reconnectType;
    }

    public void setReconnectType(int reconnectType) {
        this.reconnectType = reconnectType;
    }

    public boolean isForceReconnect() {
        return forceReconnect;
    }

    public void setForceReconnect(boolean forceReconnect) {
        this.forceReconnect = forceReconnect;
    }

    public int getCurrentTarget() {
        return currentTarget;
    }

    public void setCurrentTarget(int currentTarget) {
        this.currentTarget = currentTarget;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns null when no config was set; HubReconnector ignores results for such actions.
     */
    public RequestConfig getRequestConfig() {
        return requestConfig;
    }

    public void setRequestConfig(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }

    /**
     * The Command that led to this reconnect, separate from the int cmd; ReconnectCounter keys its
     * counts by a Command's serial.
     */
    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public Reconnect.ReconnectListener getReconnectListener() {
        return reconnectListener;
    }

    public void setReconnectListener(Reconnect.ReconnectListener reconnectListener) {
        this.reconnectListener = reconnectListener;
    }

    @Override
    public String toString() {
        // Prints every field, relying on the toString of the config, command and listener, so log
        // lines such as HubReconnector's result message show the whole request.
        return "ReconnectAction{" +
                "uid='" + uid + '\'' +
                " cmd=" + cmd +
                " reconnectType=" + reconnectType +
                " loginType=" + loginType +
                " forceReconnect=" + forceReconnect +
                " currentTarget=" + currentTarget +
                " requestConfig=" + requestConfig +
                " command=" + command +
                " reconnectListener=" + reconnectListener +
                '}';
    }

}
