package com.zenlavex.homemate.model.base;

/**
 * 服务器秘钥监听
 */

public interface ServerKeyListener {
    /**
     * 请求服务器key的操作结果
     * @param key
     * @param errorCode
     */
    public void onServerKeyResult(String key,int errorCode);
}
