package com.zenlavex.homemate.model.login;

/**
 * Reports the outcome of a login attempt together with the credentials that were used.
 */
public interface LoginResultListener {

    /**
     * 登陆返回.
     *
     * @param userName 账号
     * @param password 密码
     * @param result 登陆结果
     */
    void onLoginResult(String userName, String password, int result);
}
