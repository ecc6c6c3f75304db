/*
 * Describes one home: creator and home guids, home id, location, name, default flag, member status
 * and creation time.
 */
package com.velravik.video.sdk.platform.response.v4;

public class ListHomeResponse {

    /**
     * creater_guid : 182813146638280
     * home_guid : 182813339031656
     * home_id : FEdfsdfd45
     * home_name : myhome1
     * is_default : 1
     * mem_status : 1
     */

    public String creater_guid;
    public String home_guid;
    /**
     * home_id is a String here but an int in SearchHomeResponse.
     */
    public String home_id;
    public String home_location;
    public String home_name;
    public int is_default;
    public int mem_status;
    public long create_time;
}
