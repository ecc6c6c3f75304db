/*
 * Queries security messages or common messages for a family and forwards the replies to registered
 * listeners. Each query cancels the one pending on the shared UserMessageModel and looks up the
 * sequence of the newest stored message, or uses -1 when none exists. It then passes that sequence
 * with the fixed value 20. Replies arrive in onResultReturn, which hands success results to
 * onMessages and other result codes to onError. As a lazily created singleton, all callers share
 * one request model, one listener set and the last userId.
 */
package com.zenlavex.homemate.model.message;

import android.content.Context;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.MessageCommon;
import com.zenlavex.homemate.bo.MessageSecurity;
import com.zenlavex.homemate.dao.MessageCommonDao;
import com.zenlavex.homemate.dao.MessageSecurityDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.QueryUserMessageEvent;
import com.zenlavex.homemate.model.UserMessageModel;
import com.zenlavex.homemate.util.MyLogger;

import java.util.List;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 用户消息管理类
 *
 */
public class UserMessageManager implements EventDataListener {


    private static UserMessageManager instance;

    private UserMessageModel userMessageRequest;

    private Context context;

    private MessageSecurityDao messageSecurityDao;

    private MessageCommonDao messageCommonDao;

    /**
     * Concurrent set, so listeners can change while a notify loop runs; duplicate registrations
     * collapse to one entry.
     */
    private ConcurrentHashSet<UserMessageListener> listeners = new ConcurrentHashSet<UserMessageListener>();

    /**
     * Set by queryCommonMessages; nothing else in this class reads it.
     */
    private String userId;


    private UserMessageManager(Context context) {
        this.context = context;
        userMessageRequest = new UserMessageModel(context);
        userMessageRequest.setEventDataListener(this);
        messageSecurityDao = new MessageSecurityDao();
        messageCommonDao = new MessageCommonDao();
    }

    /**
     * The first call's context builds the model and DAOs; contexts passed later are ignored.
     */
    public static UserMessageManager getInstance(Context context) {
        if (instance == null) {
            synchronized ("QueryUserMessageLock") {
                if (instance == null) {
                    instance = new UserMessageManager(context);
                }
            }
        }
        return instance;
    }

    public void addListener(UserMessageListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 查询报警消息
     *
     * @param familyId
     */
    public void querySecurityMessages(String familyId) {
        userMessageRequest.cancelQuery();
        MessageSecurity lastMessageSecurity = messageSecurityDao.selLatestMessage(familyId);
        // -1 is the sequence sent when the family has no stored security message. For example, an
        // empty table yields a request with -1, and a newest stored message with sequence 57
        // yields 57.
        int lastSeq = -1;
        if (lastMessageSecurity != null) {
            lastSeq = lastMessageSecurity.getSequence();
        }
        MyLogger.kLog().d("familyId:" + familyId + ",sequence:" + lastSeq);
        // The record type is chosen by the string "messageSecurity". The -1 before the sequence
        // and the 20 after it are the same on every call.
        userMessageRequest.queryStatusRecords(familyId, "messageSecurity", -1, lastSeq, 20);
    }

    /**
     * 查询普通消息
     *
     * @param userId
     * @param familyId
     */
    public void queryCommonMessages(String userId, String familyId) {
        this.userId = userId;
        userMessageRequest.cancelQuery();
        // The newest common message is looked up by user and family, while security messages are
        // looked up by family only. The request itself carries only familyId.
        MessageCommon lastMessageSecurity = messageCommonDao.selLatestMessage(userId, familyId);
        int lastSeq = -1;
        if (lastMessageSecurity != null) {
            lastSeq = lastMessageSecurity.getSequence();
        }
        MyLogger.aLog().d("userId:" + userId + ",sequence:" + lastSeq);
        userMessageRequest.queryStatusRecords(familyId, "messageCommon", -1, lastSeq, 20);

    }

    public void removeListener(UserMessageListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public final void onResultReturn(BaseEvent event) {
        MyLogger.kLog().d(event);
        // Only QueryUserMessageEvent is handled. On success, the security list taken from the
        // event is sent to onMessages whichever query was issued. So the result of
        // queryCommonMessages also reaches listeners through this same callback.
        if (event instanceof QueryUserMessageEvent) {
            QueryUserMessageEvent queryEvent = (QueryUserMessageEvent) event;
            int result = queryEvent.getResult();
            if (result == 0) {
                List<MessageSecurity> messageSecurityList = queryEvent.getMessageSecurityList();
                notifySecurityMessages(messageSecurityList);
            } else {
                notifyError(result);
            }
        }
    }

    /**
     * Returns early when the listener set is empty and skips null entries; each listener gets the
     * same list object.
     */
    private void notifySecurityMessages(List<MessageSecurity> messageSecurityList) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (UserMessageListener listener : listeners) {
            if (listener != null) {
                listener.onMessages(messageSecurityList);
            }
        }
    }

    /**
     * Passes the nonzero result code unchanged to each non-null listener.
     */
    private void notifyError(int result) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (UserMessageListener listener : listeners) {
            if (listener != null) {
                listener.onError(result);
            }
        }
    }

    public interface UserMessageListener {
        void onMessages(List<MessageSecurity> messageSecurityList);

        void onError(int result);
    }

}
