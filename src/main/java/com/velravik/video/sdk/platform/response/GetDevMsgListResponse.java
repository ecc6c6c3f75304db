/*
 * Holds one entry of a device message list as flat fields, and restorePushMsg rebuilds a PushMsg
 * from them. Text and times are copied unchanged, the numeric msg_id becomes a string, flags
 * become booleans and integer codes become enums through PushMsgType, RecordStoreSite and
 * AlarmLevel lookups.
 */
package com.velravik.video.sdk.platform.response;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;

public class GetDevMsgListResponse{
    public String device_id;
    public int chan_no;
    public int msg_id;//消息ID
    public String push_id;//消息推送ID
    public String reporter_name;//消息触发用户名（一般是访客）
    public String reporter_like_name;//消息触发用户备注名
    public String reporter_remark;//消息发出者备注
    public int msg_type;//参考PushMsgType
    public String msg_body;//消息主体
    public String att_type;//附件类型
    public int state;//1=开门,2=关门
    public String att_path;//附件URL
    public int att_flag;//是否有附件
    public int record_flag;//是否有录像
    public long start_time;//录像开始点时间戳
    public int time_len;//录像时长
    public int save_site;//录像存储位置 参考RecordSite
    public String save_path;//录像存储路径
    public String msg_title;//消息标题
    public long create_time;//该推送消息的时间戳
    public long alarm_time;          //报警时间
    public int alarm_level;               //报警等级
    public String alarm_raw_deviceid;          //报警源设备ID

    public PushMsg restorePushMsg(){
        PushMsg pushMsg = new PushMsg();
        // msg_id is turned into decimal text, e.g. 1024 becomes "1024".
        pushMsg.setMsgId(String.valueOf(msg_id));
        pushMsg.setPushId(push_id);
        pushMsg.setDeviceId(device_id);
        pushMsg.setReporterAcc(reporter_name);
        pushMsg.setReporterAccLikeName(reporter_like_name);
        pushMsg.setReporterAccRemark(reporter_remark);
        pushMsg.setDoorBellAction(state);
        pushMsg.setMsgType(PushMsgType.getMsgType(msg_type));
        pushMsg.setMsgTitle(msg_title);
        pushMsg.setMsgBody(msg_body);
        // Any nonzero att_flag or record_flag yields true; only 0 means none.
        pushMsg.setHasAttachment(att_flag != 0);
        pushMsg.setAttType(att_type);
        pushMsg.setAttPath(att_path);
        pushMsg.setHasRecord(record_flag != 0);
        pushMsg.setRecordStartTime(start_time);
        pushMsg.setRecordTimeLen(time_len);
        pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(save_site));
        pushMsg.setRecordPath(save_path);
        pushMsg.setCreateTime(create_time);
        pushMsg.setAlarmTime(alarm_time);
        pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(alarm_level));
        pushMsg.setAlarmDeviceId(alarm_raw_deviceid);
        // Only this list form carries a channel, so chan_no is the one field the summary response
        // does not set.
        pushMsg.setChannel(chan_no);
        return pushMsg;
    }
}
