/*
 * Builds the GetPayWebServers request, which carries only the request id and declares no body.
 */
package com.velravik.video.sdk.cloud.storage.request;

public class GetPayWebServersRequest extends BaseCloudRequest {

    public GetPayWebServersRequest(int requestId) {
        super("GetPayWebServers", requestId);
    }
}
