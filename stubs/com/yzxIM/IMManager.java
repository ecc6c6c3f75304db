// Stand-in for the voice/video call service's IM manager (not served here): there is no IM
// service on this machine, so a message sent is reported to the listener as failed.
package com.yzxIM;

import android.content.Context;

import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.listener.MessageListener;

public final class IMManager {
    private static IMManager instance;
    private MessageListener listener;

    private IMManager() {
    }

    public static synchronized IMManager getInstance(Context context) {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    public void setSendMsgListener(MessageListener listener) {
        this.listener = listener;
    }

    public boolean sendmessage(ChatMessage message) {
        message.setSendStatus(ChatMessage.MSG_STATUS_FAIL);
        if (listener != null) {
            listener.onSendMsgRespone(message);
        }
        return false;
    }
}
