/*
 * Changes the home name stored for a gateway and, on success, updates the local gateway row.
 * startModifyHomeName keeps the new name in a field and sends the command. The reply, or the
 * failure event posted by onAsyncException, arrives as a ModifyHomeNameEvent with command 11 and
 * is matched by serial. The handler writes the kept name into the gateway found by the event's
 * uid, then calls onModifyHomeNameResult and any eventDataListener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.event.ModifyHomeNameEvent;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

public abstract class ModifyHomeName extends BaseRequestController {
    private static final String TAG = ModifyHomeName.class.getSimpleName();

    private Context mContext;
    private String homeName;

    public ModifyHomeName(Context context) {
        mContext = context;
    }


    /**
     * 修改家庭名称
     *
     * @param userName   用户名
     * @param uid        网关uid
     * @param modifyHomeName name
     */
    public void startModifyHomeName(String userName, String uid, String modifyHomeName) {
        // Only the name is kept; the gateway to update is taken from the uid in the reply event,
        // not from this argument.
        this.homeName = modifyHomeName;
        Command command = CommandBuilder.buildHomeNameModify(mContext, uid, userName, modifyHomeName);
        doRequestAsync(mContext, this, command);
    }


    /**
     * 修改失败返回：发送异常
     *
     * @param uid    网关uid
     * @param serial 流水号
     * @param result 错误码
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // The failure event carries the uid passed in here, and the handler needs it: without a
        // non-empty uid, nothing after stopRequest runs.
        EventBus.getDefault().post(new ModifyHomeNameEvent(uid, 11, serial, result));
    }

    public final void onEventMainThread(ModifyHomeNameEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 11) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) return;
            stopRequest(reSerial);
            String uid = event.getUid();
            // A null or empty uid skips the database write and both callbacks, so the caller hears
            // nothing back for that request.
            if (!StringUtil.isEmpty(uid)) {
                if (event.getResult() == 0) {
                    GatewayDao gatewayDao = GatewayDao.getInstance();
                    Gateway gateway = gatewayDao.selGatewayByUid(uid);
                    if (gateway != null) {
                        gateway.setHomeName(homeName);
                        gatewayDao.updGateway(gateway);
                    }
                }
                onModifyHomeNameResult(uid, reSerial, event.getResult());
                if (eventDataListener != null) {
                    eventDataListener.onResultReturn(event);
                }
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 修改家庭名称返回
     *
     * @param uid    网关uid
     * @param serial 流水号
     * @param result 修改结果
     */
    public abstract void onModifyHomeNameResult(String uid, long serial, int result);

}
