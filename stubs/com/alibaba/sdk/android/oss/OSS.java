// Stand-in for the Aliyun OSS Android SDK (object storage, not served by a registry here): only
// what the camera SDK calls, reading objects over plain HTTP(S) from the endpoint.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;

public interface OSS {
    HeadObjectResult headObject(HeadObjectRequest request) throws ClientException, ServiceException;

    GetObjectResult getObject(GetObjectRequest request) throws ClientException, ServiceException;
}
