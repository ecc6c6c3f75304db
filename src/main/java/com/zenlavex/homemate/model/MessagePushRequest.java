/*
 * Sends one message-push setting to the server. On a matching reply it saves the returned
 * MessagePush locally and aligns related settings before calling the subclass. Each send records
 * its type under the command serial in mTypes, which onAsyncException reads to build a failure
 * event of the same type. Failures and replies both arrive as SetMessagePushEvent with command 97.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.MessagePushDao;
import com.zenlavex.homemate.event.SetMessagePushEvent;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MessagePushRequest extends BaseRequestController {
    private Context mContext = ViHomeApplication.getAppContext();
    private MessagePushDao messagePushDao = new MessagePushDao();
    private MessagePush messagePush;
    /**
     * Maps each sent command's serial to the type of the MessagePush it carried.
     */
    private ConcurrentHashMap<Long, Integer> mTypes;

    public MessagePushRequest() {
        mTypes = new ConcurrentHashMap<>();
    }

    /**
     * Returns the task id of the last MessagePush given to setMessagePush, or null before any
     * call.
     */
    public String getDeviceId() {
        if (messagePush != null) {
            return messagePush.getTaskId();
        }
        return null;
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // An unknown serial yields type 0. The failure event carries a null MessagePush, which
        // onEventMainThread only reads when the result is 0.
        int type = mTypes != null && mTypes.containsKey(serial) && mTypes.get(serial) != null ?  mTypes.get(serial):0;
        SetMessagePushEvent event = new SetMessagePushEvent(97, serial, result, type, null);
        EventBus.getDefault().post(event);
    }

    /**
     * Stops the request for an accepted serial and command 97 but does not unregister here; other
     * events are only logged.
     */
    public final void onEventMainThread(SetMessagePushEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 97) {
            stopRequest(reSerial);
            MyLogger.commLog().d("onEventMainThread()-TimerPushEvent:" + event);

            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
            final String userId = UserCache.getCurrentUserId(mContext);
            String familyId = FamilyCache.getCurrentFamilyId();
            final int type = event.getType();
            int result = event.getResult();
            MessagePush dbMessagePush= event.getMessagePush();
            // On success the returned record is stored first, then type decides the follow-up.
            // Type 2 copies its isPush to every type 3 record of the current user and family,
            // while types 1, 3 and 17 may update the type 2 parent.
            if (result == 0) {
                messagePushDao.insertData(dbMessagePush);
                int isPush = dbMessagePush.getIsPush();
                switch (type) {
                    case 1:
                        updateParentMessagePush(userId, familyId, isPush);
                        break;
                    case 2:
                        List<MessagePush> dbMessagePushes = messagePushDao.
                                getUserMessagePushesByType(userId, familyId, 3);
                        for (MessagePush mp : dbMessagePushes) {
                            mp.setIsPush(isPush);
                        }
                        messagePushDao.updateListData(dbMessagePushes);
                        break;
                    case 3:
                    case 17:
                        updateParentMessagePush(userId, familyId, isPush);
                        break;
                }
            }
            onSetMessagePushResult(result, dbMessagePush);
        } else {
            MyLogger.commLog().e("onEventMainThread()-sendSerial:" + mSerials + " not contains serverSerial:" + reSerial);
        }
    }

    /**
     * Only a value other than 1 is passed up. For example, a child set to 0 sets the type 2 parent
     * to 0, while a child set to 1 leaves the parent as it is. Nothing happens when no parent is
     * found.
     */
    private void updateParentMessagePush(String userId, String familyId, int isPush) {
        if (isPush != 1) {
            MessagePush parentMessagePush = messagePushDao.getParentsMessagePushByType(userId, familyId, 2);
            if (parentMessagePush != null) {
                parentMessagePush.setIsPush(isPush);
                messagePushDao.insertData(parentMessagePush);
            }
        }
    }

    public abstract void onSetMessagePushResult(int result, MessagePush messagePush);

    /**
     * Records the type under the new command's serial before sending, so a failure report can
     * recover it.
     */
    public void setMessagePush(MessagePush messagePush) {
        this.messagePush = messagePush;
        Command command = CommandBuilder.buildMessagePush(mContext, messagePush);
        command.getRequestConfig().state = 2;
        mTypes.put(command.getSerial(), messagePush.getType());
        doRequestAsync(mContext, this, command);
    }
}
