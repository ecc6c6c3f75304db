/*
 * Describes one home found by search, with name, guid, int id, creation time and creator.
 */
package com.velravik.video.sdk.platform.response.v4;

public class SearchHomeResponse {
    public String home_name;
    public String home_guid;
    public int home_id;
    public long create_time;
    public String creater_guid;
}
