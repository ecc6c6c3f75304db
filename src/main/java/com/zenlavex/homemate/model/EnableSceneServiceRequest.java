/*
 * Sends a scene command built from a uid and a scene number. It reports the reply, an
 * EnableSceneServiceEvent with command 197, through the abstract onResult. The scene number is
 * kept in a field so that failures reposted by onAsyncException carry it too. cancel unregisters
 * and stops the pending request.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.EnableSceneServiceEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public abstract class EnableSceneServiceRequest extends BaseRequestController {
    private Context context;
    /**
     * Holds the number from the latest call. A second enableSceneService before the first reply
     * overwrites it, so a failure of the first call would carry the second call's number.
     */
    private String sceneNo;

    public EnableSceneServiceRequest(Context context) {
        this.context = context;
    }

    public void cancel() {
        unregisterEvent(this);
        stopRequest();
    }

    public abstract void onResult(long serial, int errorCode, String sceneNo);

    public void enableSceneService(String uid, String sceneNo) {
        this.sceneNo = sceneNo;
        Command command = CommandBuilder.buildSceneDelete(context, uid, sceneNo);
        doRequestAsync(context, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int errorCode) {
        // Failures are reposted as a command-197 event, so they reach onEventMainThread like
        // replies.
        EventBus.getDefault().post(new EnableSceneServiceEvent(197, serial, errorCode, sceneNo));
    }

    public final void onEventMainThread(EnableSceneServiceEvent event) {
        MyLogger.wlog().i("cmd=" + event.getCmd() + " EnableSceneServiceEvent Result status = " + event.getResult());
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 197) {
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            int result = event.getResult();
            // The scene number comes from the event, not from the field.
            onResult(reSerial, event.getResult(), event.getSceneNo());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.wlog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }


}
