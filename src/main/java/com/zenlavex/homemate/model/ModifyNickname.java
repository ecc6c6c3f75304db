/*
 * Changes the signed-in account's nickname on the server and in the local account table.
 * startModifyNickname keeps the new nickname and sends a command built from it alone. The reply,
 * or a failure posted by onAsyncException, returns as a ModifyNicknameEvent with command 70. On
 * result 0 the account found through UserCache's current user id is renamed, and then
 * onModifyNicknameResult and any eventDataListener are called.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.AccountDao;
import com.zenlavex.homemate.event.ModifyNicknameEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public class ModifyNickname extends BaseRequestController {
    private static final String TAG = ModifyNickname.class.getSimpleName();


    private Context mContext;
    private String uid;
    private String nickname;

    public ModifyNickname(Context context) {
        mContext = context;
    }

    public void onModifyNicknameResult(int result) {
    }


    /**
     * modifyNickName
     *
     * @param uid      用户名
     * @param nickname 修改的nickname
     */
    public void startModifyNickname(String uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
        // The uid argument is not part of the command; the account updated later is chosen through
        // UserCache, not through uid.
        Command command = CommandBuilder.buildUpdateNickname(mContext, nickname);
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
        EventBus.getDefault().post(new ModifyNicknameEvent(70, serial, result));
    }


    public final void onEventMainThread(ModifyNicknameEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 70) {
            // This handler makes no isUpdateData check: a matching event always goes on to
            // stopRequest, the local write and the callbacks.
            stopRequest(reSerial);
            unregisterEvent(this);
            if (event.getResult() == 0) {
                AccountDao accountDao = AccountDao.getInstance();
                String currentUserId = UserCache.getCurrentUserId(mContext);
                accountDao.updAccountName(currentUserId, nickname);
            }

            onModifyNicknameResult(event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

}
