/*
 * Holds one system message entry with its body left as a raw Gson JsonElement, plus a nested
 * holder for share message fields.
 */
package com.velravik.video.sdk.platform.response;

import com.google.gson.JsonElement;

public class GetSysMsgListV2Response{

    public String msg_id;
    public int msg_type;
    public JsonElement msg_body;
    public long create_time;
    public int is_read;
    //msg_type==103时，有此参数。0    msg_type==102时，有此参数。1     msg_type==101，102时，有此参数。2
    public int status;

    /**
     * Static, so it can be created without an instance of the outer response.
     */
    public static class ShareMsgResponse {
        public String device_id;
        public String sender_id;
        public String sender_name;
        public String device_name;
        //0 未处理  1  接受分享 2拒绝分享 3
        //msg_type==102时，有此参数。1
        public int action;
        public String receiver_name;
    }
}
