/*
 * Mutable options carried with a socket send: a state, a type, a target from RequestTarget and an
 * optional timeout-retry config. The factories give preset pairs, all with type 0: state 1 with
 * GATEWAY, state 2 with SERVER, and state 0 with GATEWAY.
 */
package com.zenlavex.homemate.model.base;

import com.zenlavex.homemate.bo.RequestTimeoutConfig;

public class RequestConfig {

    /**
     * 请求状态，只有本地，只有公网，全部公网和本地请求
     */
    public int state;

    /**
     * 请求网络类型
     */
    public int type = 0;


    /**
     * tcp的请求目标设备，是服务器还是网关。
     */
    public int target;

    /**
     * 请求超时重试配置
     */
    public RequestTimeoutConfig requestConf;


    public static RequestConfig getOnlyLocalConfig() {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.state = 1;
        requestConfig.target = RequestTarget.GATEWAY;
        requestConfig.type = 0;
        return requestConfig;
    }

    public static RequestConfig getOnlyRemoteConfig() {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.state = 2;
        requestConfig.target = RequestTarget.SERVER;
        requestConfig.type = 0;
        return requestConfig;
    }

    public static RequestConfig getAllRequestStateConfig() {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.state = 0;
        requestConfig.target = RequestTarget.GATEWAY;
        requestConfig.type = 0;
        return requestConfig;
    }

    /**
     * Overlays request onto src and returns src itself. State, target and type are always copied,
     * but requestConf only when set, so otherwise src keeps its own retry config. A null request
     * leaves src unchanged.
     */
    public static RequestConfig compatRequestConfig(RequestConfig src,RequestConfig request) {
        if (request==null){
            return src;
        }
        src.state=request.state;
        src.target=request.target;
        src.type=request.type;
        if (request.requestConf!=null){
            src.requestConf=request.requestConf;
        }
        return src;
    }

    @Override
    public String toString() {
        return "RequestConfig{" +
                "state=" + state +
                ", type=" + type +
                ", target=" + target +
                ", requestConf=" + requestConf +
                '}';
    }
}
