/*
 * Describes one issue with contact, app, service type and device details, plus an array of
 * attached files.
 */
package com.velravik.video.sdk.platform.response;

public class IssueListResponse {

    public int issue_id;
    public String name;
    public String phone;
    public String mail_addr;
    public int app_type;
    public String app_imei;
    public String app_info;
    public String app_netinfo;
    public int servicetype_id;
    public String device_ids;
    public String content;
    public String other_info;
    public int status;
    /**
     * create_time is an int here, while several sibling responses use long.
     */
    public int create_time;
    /**
     * att_info stays null unless it is assigned.
     */
    public Att_Info[] att_info;

    public static class Att_Info {
        public String file_id;
        public String file_url;
        public String file_name;
    }

}
