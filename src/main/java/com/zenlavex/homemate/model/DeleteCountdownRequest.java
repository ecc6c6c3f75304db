/*
 * Sends a countdown-remove command and, on success, deletes the countdown locally through
 * CountdownDao, using the uid and countdown ID stored by startDeleteCountdown. Send failures are
 * posted as a DeleteCountdownEvent with cmd 111, so they pass through the same handler as replies.
 * The handler unregisters and returns early when isUpdateData reports true. Otherwise it stops the
 * request and reports to onDeleteCountdownResult and any eventDataListener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.CountdownDao;
import com.zenlavex.homemate.event.DeleteCountdownEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 删除倒计时
 */
public abstract class DeleteCountdownRequest extends BaseRequestController {
    private static final String TAG = DeleteCountdownRequest.class.getSimpleName();
    private Context mContext;
    /**
     * Held from startDeleteCountdown for the local delete and the hook, since the handler does not
     * read these IDs from the event.
     */
    private String uid;
    private String countdownId;

    public DeleteCountdownRequest(Context context) {
        mContext = context;
    }


    @Override
    protected final void onAsyncException(String uid, long sendSerial, int errorCode) {
        // Error code 322 is reported as 357; every other code passes through unchanged.
        if (errorCode == 322) {
            errorCode = 357;
        }
        EventBus.getDefault().post(new DeleteCountdownEvent(111, sendSerial, errorCode));
    }


    public abstract void onDeleteCountdownResult(String uid, long serial, int result);

    /**
     * 接收删除倒计时结果
     *
     * @param event DeleteCountdownEvent
     */
    public final void onEventMainThread(DeleteCountdownEvent event) {
        final long eventSerial = event.getSerial();
        if (needProcess(eventSerial) && event.getCmd() == 111) {
            unregisterEvent(this);
            boolean isUpdateData = isUpdateData(eventSerial, event.getResult());
            if (isUpdateData) {
                return;
            }
            stopRequest(eventSerial);
            // Result 38 counts as success. It is rewritten to 0 before the local delete, so the
            // hook and the listener both see 0.
            if (event.getResult() == 0 || event.getResult() == 38) {
                event.setResult(0);
                CountdownDao timingDao = new CountdownDao();
                timingDao.delCountdown(uid, countdownId);
            }
            onDeleteCountdownResult(uid, eventSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + eventSerial + ",serial:" + mSerials);
        }
    }

    public void startDeleteCountdown(String uid, String familyId, String countdownId) {
        this.uid = uid;
        this.countdownId = countdownId;
        Command command = CommandBuilder.buildCountdownRemove(mContext, uid, familyId, countdownId);
        doRequestAsync(mContext, this, command);
    }

    public void stopDeleteRequest() {
        unregisterEvent(this);
        stopRequest();
    }
}
