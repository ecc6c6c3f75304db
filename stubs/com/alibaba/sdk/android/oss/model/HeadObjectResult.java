// Stand-in for the Aliyun OSS Android SDK (object storage, not served by a registry here): only
// what the camera SDK calls, reading objects over plain HTTP(S) from the endpoint.
package com.alibaba.sdk.android.oss.model;

/** An object's metadata. */
public class HeadObjectResult {
    private final Metadata metadata;

    public HeadObjectResult(long contentLength) {
        metadata = new Metadata(contentLength);
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private final long contentLength;

        Metadata(long contentLength) {
            this.contentLength = contentLength;
        }

        public long getContentLength() {
            return contentLength;
        }
    }
}
