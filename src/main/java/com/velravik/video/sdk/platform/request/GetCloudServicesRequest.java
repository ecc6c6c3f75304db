/*
 * Builds the GetCloudServices command, whose body is just an empty string, with no parameters.
 */
package com.velravik.video.sdk.platform.request;

public class GetCloudServicesRequest extends BaseVideoRequest {
    public GetCloudServicesRequest(int request_id) {
        super("GetCloudServices", request_id);
    }


    public String body = "";

}
