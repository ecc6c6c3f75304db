// Stand-in for the Aliyun OSS Android SDK (object storage, not served by a registry here): only
// what the camera SDK calls, reading objects over plain HTTP(S) from the endpoint.
package com.alibaba.sdk.android.oss;

/** The request could not be sent or its answer not read. */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
