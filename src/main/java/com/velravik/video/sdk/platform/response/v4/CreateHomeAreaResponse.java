package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述  创建家庭区域的result Data值
 */

public class CreateHomeAreaResponse {
    /**
     * Guid of a newly created home area.
     */
    public String area_guid;
}
