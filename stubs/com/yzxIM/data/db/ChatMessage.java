// Stand-in for the voice/video call service's IM message (not served here).
package com.yzxIM.data.db;

import com.yzxIM.data.MSGTYPE;

public abstract class ChatMessage {
    /** Send states: 1 sending, 2 sent, 3 failed. */
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SUCCESS = 2;
    public static final int MSG_STATUS_FAIL = 3;

    private String targetId;
    private MSGTYPE msgType;
    private String content;
    private boolean fromMyself;
    private int sendStatus = MSG_STATUS_SENDING;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public MSGTYPE getMsgType() {
        return msgType;
    }

    public void setMsgType(MSGTYPE msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFromMyself() {
        return fromMyself;
    }

    public void setFromMyself(boolean fromMyself) {
        this.fromMyself = fromMyself;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }
}
