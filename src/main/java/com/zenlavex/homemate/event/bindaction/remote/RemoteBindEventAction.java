package com.zenlavex.homemate.event.bindaction.remote;

/**
 * RemoteBind的操作类型
 */

public enum RemoteBindEventAction {
    /**
     * 添加
     */
    ADD,
    /**
     * 修改
     */
    MODIFY,
    /**
     * 删除
     */
    DELETE;
}
