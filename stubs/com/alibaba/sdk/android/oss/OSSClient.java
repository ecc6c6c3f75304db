// Stand-in for the Aliyun OSS Android SDK (object storage, not served by a registry here): only
// what the camera SDK calls, reading objects over plain HTTP(S) from the endpoint.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.Range;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Reads objects at endpoint/bucket/object, with the federation token as security token. */
public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSFederationCredentialProvider credentialProvider;
    private final ClientConfiguration conf;

    public OSSClient(Context context, String endpoint, OSSFederationCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf == null ? new ClientConfiguration() : conf;
    }

    private HttpURLConnection open(String method, String bucket, String object, Range range)
            throws ClientException, ServiceException {
        IOException last = null;
        for (int i = 0; i <= conf.maxErrorRetry; i++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(endpoint + "/" + bucket + "/" + object).openConnection();
                c.setRequestMethod(method);
                c.setConnectTimeout(conf.connectionTimeout);
                c.setReadTimeout(conf.socketTimeout);
                OSSFederationToken token = credentialProvider == null ? null : credentialProvider.getFederationToken();
                if (token != null) {
                    c.setRequestProperty("x-oss-security-token", token.getSecurityToken());
                }
                if (range != null) {
                    c.setRequestProperty("Range", "bytes=" + range.getBegin() + "-" + (range.getEnd() < 0 ? "" : range.getEnd()));
                }
                int status = c.getResponseCode();
                if (status / 100 != 2) {
                    throw new ServiceException(status, c.getResponseMessage());
                }
                return c;
            } catch (IOException e) {
                last = e;
            }
        }
        throw new ClientException(String.valueOf(last), last);
    }

    @Override
    public HeadObjectResult headObject(HeadObjectRequest request) throws ClientException, ServiceException {
        HttpURLConnection c = open("HEAD", request.bucketName, request.objectKey, null);
        return new HeadObjectResult(c.getContentLengthLong());
    }

    @Override
    public GetObjectResult getObject(GetObjectRequest request) throws ClientException, ServiceException {
        HttpURLConnection c = open("GET", request.bucketName, request.objectKey, request.range);
        try {
            return new GetObjectResult(c.getInputStream());
        } catch (IOException e) {
            throw new ClientException(String.valueOf(e), e);
        }
    }
}
