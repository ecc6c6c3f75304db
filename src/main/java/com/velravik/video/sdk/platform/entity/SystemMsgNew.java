/*
 * System message record holding an id, a SysMsgType, a raw JSON body, a creation time, a read flag
 * and a MsgStatus. getShareMsg turns the body into a ShareMessage. It parses the body's text into
 * GetSysMsgListV2Response.ShareMsgResponse and copies each field across, converting the action
 * through ShareActionTypeNew.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.http.data.Json;
import com.velravik.video.sdk.platform.constant.MsgStatus;
import com.velravik.video.sdk.platform.constant.ShareActionTypeNew;
import com.velravik.video.sdk.platform.constant.SysMsgType;
import com.velravik.video.sdk.platform.response.GetSysMsgListV2Response;
import com.google.gson.JsonElement;

public class SystemMsgNew
{
    String msg_id;
    SysMsgType msg_type;
    JsonElement msg_body;
    long create_time;
    /**
     * Stored as an int. is_read() counts only the value 1 as read, and setIs_read writes only 0 or
     * 1.
     */
    int is_read;
    MsgStatus status;

    public String getMsg_id()
    {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public SysMsgType getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(SysMsgType msg_type) {
        this.msg_type = msg_type;
    }

    public JsonElement getMsg_body() {
        return msg_body;
    }

    public void setMsg_body(JsonElement msg_body) {
        this.msg_body = msg_body;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public boolean is_read() {
        return is_read == 1;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = (is_read ? 1 : 0);
    }

    public void setMsgStatus(MsgStatus msgStatus) {
        status = msgStatus;
    }

    public MsgStatus getMsgStatus() {
        return status;
    }

    public ShareMessage getShareMsg()
    {
        // A missing body gives null without parsing; a parse that yields null also leads to a null
        // return.
        if (msg_body == null) {
            return null;
        }
        // getAsString takes the body's text, which is parsed a second time as JSON. The body is
        // therefore expected to hold the share message as a JSON string.
        GetSysMsgListV2Response.ShareMsgResponse shareMsgResponse = Json.get().toObject(msg_body.getAsString(), GetSysMsgListV2Response.ShareMsgResponse.class);

        ShareMessage shareMsg = null;
        if (shareMsgResponse != null) {
            shareMsg = new ShareMessage();
            shareMsg.setDevice_id(shareMsgResponse.device_id);
            shareMsg.setAction(ShareActionTypeNew.getShareMsgType(shareMsgResponse.action));
            shareMsg.setDevice_name(shareMsgResponse.device_name);
            shareMsg.setReceiver_name(shareMsgResponse.receiver_name);
            shareMsg.setSender_id(shareMsgResponse.sender_id);
            shareMsg.setSender_name(shareMsgResponse.sender_name);
        }
        return shareMsg;
    }
}
