// Stand-in for the Aliyun OSS Android SDK (object storage, not served by a registry here): only
// what the camera SDK calls, reading objects over plain HTTP(S) from the endpoint.
package com.alibaba.sdk.android.oss;

/** The storage answered with an error status. */
public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
