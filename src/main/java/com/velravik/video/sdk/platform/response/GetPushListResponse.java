package com.velravik.video.sdk.platform.response;

public class GetPushListResponse{
    public int msg_id;  //消息ID
    /**
     * push_id is an int here, while the other message responses use a string.
     */
    public int push_id; //消息推送ID
    public String device_id;    //设备ID
    public int msg_type;        //消息类型
    public String msg_title;    //消息标题
    public String msg_body;     //消息主体
    public int att_flag;        //是否有附件 0=无,1=有
    public String att_type;     //附件类型
    public String att_path;     //附件URL
    public int record_flag;     //是否有录像 0=无,1=有
    public int start_time;      //录像开始点时间戳
    public int time_len;        //录像时长
    public int save_site;       //录像存储位置
    public String save_path;    //录像存储路径
    public long create_time;    //消息时间
    public long alarm_time;   //告警时间
    public int alarm_level;   //告警等级
    /**
     * This identifies which IPC raised the alarm.
     */
    public String alarm_raw_deviceid;  //触发告警的原始设备ID 用于IPC报警时，显示是哪个IPC报警的。
    public int is_read;         //是否已读 0=未读,1=已读
}
