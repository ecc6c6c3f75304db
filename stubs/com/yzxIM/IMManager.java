// Stand-in for the voice/video call service's IM manager (not served here), one an app. It keeps
// every listener it is given and posts each message to the call service's side on this machine
// (UCSService.ask, the community stand-in's yzx/message), where the indoor unit stand-in that has
// the target's MAC takes it: the send is reported to each listener (sent, or failed when no one
// has that id or the service cannot be reached), then each reply line the unit gives comes to
// each listener's onReceiveMessage as a text message from the unit, on the main thread.
package com.yzxIM;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yzx.api.UCSService;
import com.yzxIM.data.MSGTYPE;
import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.data.db.SingleChat;
import com.yzxIM.listener.MessageListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IMManager {
    private static IMManager instance;
    private final Context app;
    private final List<MessageListener> listeners = new ArrayList<>();

    private IMManager(Context app) {
        this.app = app;
    }

    public static synchronized IMManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new IMManager(app);
        }
        return instance;
    }

    public void setSendMsgListener(MessageListener listener) {
        listeners.add(listener);
    }

    public boolean sendmessage(final ChatMessage message) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject answer = UCSService.ask("message?target="
                    + URLEncoder.encode(String.valueOf(message.getTargetId()), StandardCharsets.UTF_8), message.getContent());
            final boolean sent = answer != null && "101".equals(answer.optString("code"));
            final JSONArray replies = sent ? answer.optJSONArray("replies") : new JSONArray();
            main.post(() -> {
                message.setSendStatus(sent ? ChatMessage.MSG_STATUS_SUCCESS : ChatMessage.MSG_STATUS_FAIL);
                for (MessageListener listener : new ArrayList<>(listeners)) {
                    listener.onSendMsgRespone(message);
                }
                for (int i = 0; i < replies.length(); i++) {
                    ChatMessage reply = new SingleChat();
                    reply.setTargetId(message.getTargetId());
                    reply.setMsgType(MSGTYPE.MSG_DATA_TEXT);
                    reply.setContent(replies.optString(i));
                    for (MessageListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveMessage(Collections.singletonList(reply));
                    }
                }
            });
        }).start();
        return true;
    }
}
