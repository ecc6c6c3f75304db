/*
 * Holds the outcome of a security-info request. Both constructors tag the result with the request
 * id and PlatformCmd.securityGet. The three-argument form also fills the type and body, and
 * callers can read or overwrite these later through the setters.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.SecurityType;

/**
 * 获取用户特殊信息
 */
public class GetSecurityResult extends PlatformResult {
    /**
     * 特殊信息的类型
     */
    private SecurityType securityType;
    /**
     * 返回的特殊信息内容
     */
    private String securityBody;


    public GetSecurityResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.securityGet;
    }

    /**
     * Chains to the one-argument constructor first, so the request id and command are set before
     * the type and body are stored.
     */
    public GetSecurityResult(int requestId, SecurityType securityType, String securityBody) {
        this(requestId);
        this.securityType = securityType;
        this.securityBody = securityBody;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(SecurityType securityType) {
        this.securityType = securityType;
    }

    public String getSecurityBody() {
        return securityBody;
    }

    public void setSecurityBody(String securityBody) {
        this.securityBody = securityBody;
    }
}
