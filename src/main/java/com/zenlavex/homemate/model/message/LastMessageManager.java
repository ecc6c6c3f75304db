/*
 * Fetches the latest messages of a family and fans the results out to registered listeners.
 * queryLastMessage cancels any pending query and reads the last update time stored by
 * MessageLastDao, then passes both to LastMessageModel. The model reports back through
 * onResultReturn, which calls onMessages2 on result 0 and onError2 with the code otherwise. The
 * manager is a lazily created singleton, so every caller shares the same request model and
 * listener set.
 */
package com.zenlavex.homemate.model.message;

import android.content.Context;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.MessageLast;
import com.zenlavex.homemate.dao.MessageLastDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.QueryLastMessageEvent;
import com.zenlavex.homemate.model.LastMessageModel;
import com.zenlavex.homemate.util.MyLogger;

import java.util.List;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 最后一条信息管理类
 *
 */
public class LastMessageManager implements EventDataListener {

    private static LastMessageManager instance;

    private LastMessageModel lastMessageRequest;

    private Context context;

    private MessageLastDao messageLastDao;

    /**
     * Concurrent set, so listeners can be added or removed from other threads while a notify loop
     * iterates. Adding the same listener twice keeps one entry.
     */
    private ConcurrentHashSet<LastMessageListener> listeners = new ConcurrentHashSet<LastMessageListener>();

    public interface LastMessageListener {
        void onError2(int result);

        void onMessages2(List<MessageLast> messageLastList);
    }

    private LastMessageManager(Context context) {
        this.context = context;
        lastMessageRequest = new LastMessageModel(context);
        lastMessageRequest.setEventDataListener(this);
        messageLastDao = new MessageLastDao();
    }

    /**
     * Double-checked creation. Only the context of the first call is kept; contexts passed later
     * are ignored.
     */
    public static LastMessageManager getInstance(Context context) {
        if (instance == null) {
            synchronized ("queryLatestMessageLock") {
                if (instance == null) {
                    instance = new LastMessageManager(context);
                }
            }
        }
        return instance;
    }

    public void addListener(LastMessageListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 查询最新消息
     *
     * @param familyId
     */
    public void queryLastMessage(String familyId) {
        // Any query still pending on the shared model is cancelled before the new one is sent.
        lastMessageRequest.cancelQuery();
        // The stored last update time for the family goes into the request exactly as
        // MessageLastDao returns it.
        long lastTime = messageLastDao.getLastUpdateTime(familyId);
        MyLogger.kLog().d("familyId:" + familyId + ",lastTime:" + lastTime);
        lastMessageRequest.queryLastMessage(familyId, lastTime);
    }

    public void removeListener(LastMessageListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public final void onResultReturn(BaseEvent event) {
        MyLogger.kLog().d(event);
        // Events of other types are ignored. Result 0 counts as success, and any other value is
        // forwarded as the error code.
        if (event instanceof QueryLastMessageEvent) {
            QueryLastMessageEvent queryEvent = (QueryLastMessageEvent) event;
            int result = queryEvent.getResult();
            if (result == 0) {
                List<MessageLast> messageLastList = queryEvent.getMessageList();
                notifyMessages(messageLastList);
            } else {
                notifyError(result);
            }
        }
    }

    /**
     * Returns at once when no listener is registered and skips null entries. The same list object
     * is handed to every listener.
     */
    private void notifyMessages(List<MessageLast> messageLastList) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (LastMessageListener listener : listeners) {
            if (listener != null) {
                listener.onMessages2(messageLastList);
            }
        }
    }

    private void notifyError(int result) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (LastMessageListener listener : listeners) {
            if (listener != null) {
                listener.onError2(result);
            }
        }
    }
}
