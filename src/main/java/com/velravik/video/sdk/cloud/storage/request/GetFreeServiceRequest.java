/*
 * Builds the GetFreeService request, which carries only the request id and declares no body of its
 * own.
 */
package com.velravik.video.sdk.cloud.storage.request;

public class GetFreeServiceRequest extends BaseCloudRequest {

    public GetFreeServiceRequest(int requestId) {
        super("GetFreeService", requestId);
    }
}
