package com.ra.elinker.vo;

/** WeChat's answer to the sign-in code: the access token and the user's openid. */
public class WxCodeVO {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
