/*
 * Sends a new-user-init command for a hub uid and family, then handles the matching
 * GatewayBindingEvent on the main thread. On a zero result it calls GatewayTool.clearGateway for
 * the family and uid, then stores any returned gateway and user-gateway bind records, before
 * handing the outcome to the subclass through onBindResult. Async exceptions are re-posted as a
 * GatewayBindingEvent with the same cmd value, so failures can travel the same path.
 */
package com.zenlavex.homemate.model.gateway;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.event.GatewayBindingEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.GatewayTool;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public abstract class GatewayBinder extends BaseRequestController {

    private Context mContext;
    private String mUid;
    private String mFamilyId;

    public GatewayBinder(Context context) {
        mContext = context;
    }

    /**
     * uid and familyId are kept for the event handler; a second call overwrites them, so any
     * pending result is treated with the latest values.
     */
    public void bind(String uid, String familyId) {
        mFamilyId = familyId;
        mUid = uid;

        Command command = CommandBuilder.buildNewUserInit(mContext, uid, familyId);
        doRequestAsync(mContext, this, command);
    }

    public void cancel() {
        stopProcessResult();
    }

    @Override
    final protected void onAsyncException(String uid, long reSerial, int errorCode) {
        // Uses 215, the cmd value onEventMainThread accepts, with null gateway and bind records,
        // so the error code can arrive at onBindResult as the result.
        EventBus.getDefault().post(new GatewayBindingEvent(215, reSerial, errorCode, uid, null, null));
    }


    public abstract void onBindResult(String uid, long reSerial, int errorCode);

    public final void onEventMainThread(GatewayBindingEvent event) {
        final long reSerial = event.getSerial();
        // Events whose serial needProcess rejects are only logged and dropped.
        if (!needProcess(reSerial)) {
            MyLogger.commLog().e("Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
            return;
        }
        if (event.getCmd() == 215) {
            stopRequest(reSerial);
            if (event.getResult() == 0) {
                // Clearing needs the familyId captured in bind; without it only a warning is
                // logged and the inserts still run.
                if (!TextUtils.isEmpty(mFamilyId)) {
                    GatewayTool.clearGateway(mContext, mFamilyId, event.getUid());
                } else {
                    MyLogger.kLog().w("Could not found familyId");
                }
                if (event.getGateway() != null) {
                    GatewayDao.getInstance().insertData(event.getGateway());
                }
                if (event.getUserGatewayBind() != null) {
                    UserGatewayBindDao.getInstance().insertData(event.getUserGatewayBind());
                }
            } else {
                // A failure event may carry an empty uid, for example one built in
                // onAsyncException, so the uid given to bind is reported instead.
                if (TextUtils.isEmpty(event.getUid())) {
                    event.setUid(mUid);
                }
            }
            onBindResult(event.getUid(), reSerial, event.getResult());
        } else {
            MyLogger.commLog().e("Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }

    }
}
