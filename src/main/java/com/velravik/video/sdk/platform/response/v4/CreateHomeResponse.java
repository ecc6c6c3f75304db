/*
 * Holds the guid and id strings of a newly created home.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述 创建家庭的result Data值
 */

public class CreateHomeResponse {
    public String home_guid;
    public String home_id;
}
