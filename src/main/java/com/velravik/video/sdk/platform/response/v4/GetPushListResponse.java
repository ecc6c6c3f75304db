/*
 * Describes one device message with reporter details, alarm data, recording and attachment
 * location, title, body, state and read flag.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述 列出设备消息返回body
 */

public class GetPushListResponse {
    public String reporter_name;
    public String push_id;
    public String device_id;
    public int msg_type;
    /**
     * create_time and alarm_time are long, while start_time and time_len are int.
     */
    public long create_time;
    public int alarm_level;
    public String alarm_raw_deviceid;
    public int record_flag;
    public int save_site;
    public String save_path;
    public long alarm_time;
    public String att_type;
    public int att_flag;
    public String att_path;
    public String msg_title;
    public String msg_body;
    public int state;
    public String reporter_remark;
    public String reporter_like_name;
    public int start_time;
    public int time_len;
    public int msg_id;
    public int is_read;
}
