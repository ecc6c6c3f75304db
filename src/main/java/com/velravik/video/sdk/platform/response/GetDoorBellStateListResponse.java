package com.velravik.video.sdk.platform.response;

public class GetDoorBellStateListResponse {
    public int msg_id;//消息ID（本地的一条消息ID）	否
    public String report_id;
    public String push_id;//消息推送ID	否
    public String device_id;//门铃设备ID（只有真正的门铃才有推送，其它IPC没有）	否
    /**
     * The codes differ from GetPushListV2Response: here 0 means moved away and 1 means locked.
     */
    public int report_state;//1=锁门,2=开门,3=敲门,0=挪走	否
    public int msg_type;// 参考PushMsgType	否
    public String msg_title;// 消息标题	否
    public String msg_body;//消息主体	否
    public int att_flag;//是否有附件 0=无,1=有	否
    public String att_type;// 附件类型	是
    public String att_path;//附件URL	是
    public int record_flag;//是否有录像 0=无,1=有	否
    /**
     * start_time is an int here, while GetPushListV2Response uses a long.
     */
    public int start_time;//录像开始点时间戳	否
    public int time_len;//录像时长	是
    public int save_site;//录像存储位置 参考RecordStoreSite	是
    public String save_path;//录像存储路径	是
    public long create_time;//该推送消息的时间戳	否
    public int is_read;//是否已读 0=未读,1=已读	否
    public int alarm_level;           //报警等级	否
    public String alarm_rawdevice;           //报警源设备ID	是
}
