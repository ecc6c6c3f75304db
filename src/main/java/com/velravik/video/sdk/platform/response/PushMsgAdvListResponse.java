/*
 * Holds one push message with alarm, recording, storage, attachment, title and body fields.
 */
package com.velravik.video.sdk.platform.response;

public class PushMsgAdvListResponse {
    public String device_id;
    public int alarm_level;
    public String alarm_rawdevice;
    public int record_flag;
    public int save_site;
    public String save_path;
    public String att_type;
    public int att_flag;
    public String att_path;
    public int is_read;
    public int msg_id;
    public int msg_type;

    public int start_time;
    public int time_len;
    public String msg_title;
    public String msg_body;
    public String push_id;
    /**
     * create_time is a long, while start_time and time_len are int.
     */
    public long create_time;
}
