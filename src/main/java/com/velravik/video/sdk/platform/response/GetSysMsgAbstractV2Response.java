/*
 * Carries the latest system message and an unread count; getLast_msg converts the private nested
 * body into a new SystemMsgNew, mapping the type and status codes through SysMsgType and MsgStatus
 * lookups.
 */
package com.velravik.video.sdk.platform.response;

import com.velravik.video.sdk.platform.constant.MsgStatus;
import com.velravik.video.sdk.platform.constant.SysMsgType;
import com.velravik.video.sdk.platform.entity.SystemMsgNew;
import com.google.gson.JsonElement;

public class GetSysMsgAbstractV2Response {
    ShareMsgBody last_msg;
    int unread_count;

    public SystemMsgNew getLast_msg() {
        SystemMsgNew systemMsgNew = new SystemMsgNew();
        systemMsgNew.setMsg_id(last_msg.msg_id);
        systemMsgNew.setMsg_type(SysMsgType.geSysMsgType(last_msg.msg_type));
        systemMsgNew.setMsg_body(last_msg.msg_body);
        systemMsgNew.setCreate_time(last_msg.create_time);
        // Only the value 1 marks a message read; 0, 2 or any other value gives false, unlike the
        // nonzero tests used for device message flags.
        systemMsgNew.setIs_read(last_msg.is_read == 1);
        systemMsgNew.setMsgStatus(MsgStatus.getMsgStatus(last_msg.status));
        return systemMsgNew;
    }

    public int getUnread_count() {
        return unread_count;
    }

    private static class ShareMsgBody {

        public String msg_id;
        public int msg_type;
        public JsonElement msg_body;
        public long create_time;
        public int is_read;
        //0 未处理  1  接受分享 2拒绝分享
        public int status;
    }
}
