// Stand-in for the Aliyun OSS Android SDK (object storage, not served by a registry here): only
// what the camera SDK calls, reading objects over plain HTTP(S) from the endpoint.
package com.alibaba.sdk.android.oss.common.auth;

/** A temporary key pair, its security token and when it expires. */
public class OSSFederationToken {
    private final String accessKeyId;
    private final String secretKeyId;
    private final String securityToken;
    private final long expiration;

    public OSSFederationToken(String accessKeyId, String secretKeyId, String securityToken, long expiration) {
        this.accessKeyId = accessKeyId;
        this.secretKeyId = secretKeyId;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
