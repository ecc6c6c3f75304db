/*
 * Holds one cloud service's integer id and display name.
 */
package com.velravik.video.sdk.platform.response;

public class GetCloudServicesResponse{
    public int service_id;
    public String service_name;
}
