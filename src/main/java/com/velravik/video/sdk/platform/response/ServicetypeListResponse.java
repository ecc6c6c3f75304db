package com.velravik.video.sdk.platform.response;

/**
 * Service type id with its text description.
 */
public class ServicetypeListResponse {

    /**
     * type_id : 1
     * type_desc : working, dydk is disconnect
     */

    public int type_id;
    public String type_desc;
}
