package com.zenlavex.homemate.model.base;

/**
 * 请求的目标设备。
 */
public class RequestTarget {
    /**
     * 请求网关
     */
    public static final int GATEWAY = 0;
    /**
     * 请求服务器
     */
    public static final int SERVER = 1;

}
