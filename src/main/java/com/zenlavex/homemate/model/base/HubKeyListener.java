package com.zenlavex.homemate.model.base;

/**
 * hub 秘钥请求
 */

public interface HubKeyListener {
    /**
     * 请求hub key的操作结果
     * @param uid
     * @param key
     * @param result
     */
    public void onHubKeyResult(String uid, String key, int result);
}
