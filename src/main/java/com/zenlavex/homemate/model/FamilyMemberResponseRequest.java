/*
 * Sends the user's answer to a family invitation and reports the result, a
 * FamilyMemberResponseEvent with command 178, through the abstract onFamilyMemberResponseResult.
 * Send failures are reposted as the same event type, so they reach that callback the same way a
 * reply does.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.FamilyMemberResponseEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public abstract class FamilyMemberResponseRequest extends BaseRequestController {
    private static final String TAG = FamilyMemberResponseRequest.class.getSimpleName();
    private Context mContext;

    public FamilyMemberResponseRequest(Context context) {
        this.mContext = context;
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int errorCode) {
        EventBus.getDefault().post(new FamilyMemberResponseEvent(178, serial, errorCode));
    }

    public final void onEventMainThread(FamilyMemberResponseEvent event) {
        long reSerial = event.getSerial();
        // needProcess on the serial and the command number together decide whether the event is
        // handled. Anything else is only logged.
        if (needProcess(reSerial) && event.getCmd() == 178) {
            stopRequest(reSerial);
            unregisterEvent(this);
            // The request is stopped and unregistered before the subclass is called.
            onFamilyMemberResponseResult(reSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    public abstract void onFamilyMemberResponseResult(long serial, int errorCode);

    /**
     * response is passed to CommandBuilder unchanged.
     */
    public void startResponse(String familyId, int response) {
        Command command = CommandBuilder.buildFamilyInviteResponse(mContext, familyId, response);
        doRequestAsync(mContext, this, command);
    }
}
