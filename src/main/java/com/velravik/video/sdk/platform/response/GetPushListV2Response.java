package com.velravik.video.sdk.platform.response;

public class GetPushListV2Response {

    public int msg_id;//消息ID（本地的一条消息ID）	否
    public String push_id;//消息推送ID	否
    public String device_id;//门铃设备ID（只有真正的门铃才有推送，其它IPC没有）	否
    /**
     * These state codes mix door actions with read markers, separate from is_read.
     */
    public int state;//状态 1=开门,2=关门,3=敲门,4=挪走,5=以读,6=未读	否
    public int msg_type;// 参考PushMsgType	否
    public String msg_title;// 消息标题	否
    public String msg_body;//消息主体	否
    public int att_flag;//是否有附件 0=无,1=有	否
    public String att_type;// 附件类型	是
    public String att_path;//附件URL	是
    public int record_flag;//是否有录像 0=无,1=有	否
    /**
     * Kept as a long, unlike the int start_time in GetDoorBellStateListResponse.
     */
    public long start_time;//录像开始点时间戳	否
    public int time_len;//录像时长	是
    public int save_site;//录像存储位置 参考RecordStoreSite	是
    public String save_path;//录像存储路径	是
    public long create_time;//该推送消息的时间戳	否
    public int is_read;//是否已读 0=未读,1=已读	否
    public long alarm_time;           //报警时间
    public int alarm_level;           //报警等级	否
    public String alarm_rawdevice;           //报警源设备ID	是
    public String reporter_name;//消息触发用户名（一般是访客）
    public String reporter_like_name;//消息触发用户备注名
    public String reporter_remark;//消息发出者备注

}
