// Stand-in for the voice/video call service's IM listener (not served here).
package com.yzxIM.listener;

import com.yzxIM.data.db.ChatMessage;

import java.util.List;

public interface MessageListener {
    void onSendMsgRespone(ChatMessage chatMessage);

    void onReceiveMessage(List list);

    void onDownloadAttachedProgress(String msgId, String filePath, int sizeProgress, int currentProgress);
}
