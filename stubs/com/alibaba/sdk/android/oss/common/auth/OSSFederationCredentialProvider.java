// Stand-in for the Aliyun OSS Android SDK (object storage, not served by a registry here): only
// what the camera SDK calls, reading objects over plain HTTP(S) from the endpoint.
package com.alibaba.sdk.android.oss.common.auth;

/** Gives the temporary token the storage is read with. */
public abstract class OSSFederationCredentialProvider {
    public abstract OSSFederationToken getFederationToken();
}
