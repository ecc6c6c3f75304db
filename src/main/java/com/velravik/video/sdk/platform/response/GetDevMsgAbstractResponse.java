/*
 * Carries one device's message summary: its latest message, a read time and an unread count.
 * restorePushMsg turns the nested MsgInfo into a PushMsg, copying text and times directly, turning
 * the numeric id into text, mapping integer flags to booleans and integer codes to enum values
 * through lookups on PushMsgType, RecordStoreSite and AlarmLevel. No channel is set on the result,
 * unlike the list response below.
 */
package com.velravik.video.sdk.platform.response;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;

public class GetDevMsgAbstractResponse {
    public String device_id;
    public MsgInfo last_msg;
    public long read_time;
    public int unread_count;

    /**
     * Non-static inner class filled from the last_msg object of the reply; its fields mirror the
     * list response fields but include no channel number.
     */
    class MsgInfo {
        public int msg_id;//消息ID
        public String push_id;//消息推送ID
        public String device_id;//设备ID
        public String reporter_name;//消息触发用户名（一般是访客）
        public String reporter_like_name;//消息触发用户备注名
        public String reporter_remark;//消息发出者备注
        public int state;//1=开门,2=关门,3=门外,4挪开
        public int msg_type;//参考PushMsgType
        public String msg_title;//消息标题
        public String msg_body;//消息主体
        public int att_flag;//是否有附件
        public String att_type;//附件类型
        public String att_path;//附件URL
        public int record_flag;//是否有录像
        public long start_time;//录像开始点时间戳
        public long time_len;//录像时长
        public int save_site;//录像存储位置 参考RecordSite
        public String save_path;//录像存储路径
        public long create_time;//该推送消息的时间戳
        public long alarm_time;//报警时间
        public int alarm_level;//报警等级 参考AlarmLevel
        public String alarm_raw_deviceid;//报警源设备ID
    }

    /**
     * Builds a fresh PushMsg on each call; last_msg must be set, since a null last_msg throws
     * NullPointerException at the first read.
     */
    public PushMsg restorePushMsg(){
        PushMsg pushMsg = new PushMsg();
        pushMsg.setMsgId(String.valueOf(last_msg.msg_id));
        pushMsg.setPushId(last_msg.push_id);
        pushMsg.setDeviceId(last_msg.device_id);
        pushMsg.setReporterAcc(last_msg.reporter_name);
        pushMsg.setReporterAccLikeName(last_msg.reporter_like_name);
        pushMsg.setReporterAccRemark(last_msg.reporter_remark);
        pushMsg.setDoorBellAction(last_msg.state);
        pushMsg.setMsgType(PushMsgType.getMsgType(last_msg.msg_type));
        pushMsg.setMsgTitle(last_msg.msg_title);
        pushMsg.setMsgBody(last_msg.msg_body);
        // Any nonzero flag counts as true, so 1 and 2 both mean an attachment exists; record_flag
        // follows the same rule three lines below.
        pushMsg.setHasAttachment(last_msg.att_flag != 0);
        pushMsg.setAttType(last_msg.att_type);
        pushMsg.setAttPath(last_msg.att_path);
        pushMsg.setHasRecord(last_msg.record_flag != 0);
        pushMsg.setRecordStartTime(last_msg.start_time);
        pushMsg.setRecordTimeLen(last_msg.time_len);
        pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(last_msg.save_site));
        pushMsg.setRecordPath(last_msg.save_path);
        pushMsg.setCreateTime(last_msg.create_time);
        pushMsg.setAlarmTime(last_msg.alarm_time);
        pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(last_msg.alarm_level));
        pushMsg.setAlarmDeviceId(last_msg.alarm_raw_deviceid);
        return pushMsg;
    }
}
