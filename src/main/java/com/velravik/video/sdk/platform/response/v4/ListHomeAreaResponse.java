/*
 * Describes one area of a home, with its name and default flag.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述  添加家庭中区域的result Data值
 */

public class ListHomeAreaResponse {
    public String home_guid;
    public String area_guid;
    public String area_name;
    public int is_default;
}
