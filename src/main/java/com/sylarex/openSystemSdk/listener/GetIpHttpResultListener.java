package com.sylarex.openSystemSdk.listener;

/**
 * Stage tells the caller which server answered: 0 for CN, 1 for HK.
 */
public interface GetIpHttpResultListener {
    /**
     * 获取IP的回调
     * @param result 服务器返回的结果，失败时为"fail"
     * @param stage  0为CN服务器，1为HK服务器
     */
    void getIpCallback(String result, int stage);
}
