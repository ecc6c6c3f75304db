/*
 * Changes the account password and, on success, rewrites the password kept in the local account
 * table and in UserCache. startModifyPassword stores both strings it is given, builds the change
 * command from uid and the new password, and sets its request state to 2 before sending. The
 * reply, or a failure posted by onAsyncException, arrives as a ModifyPasswordEvent with command
 * 36. The handler matches it by serial before writing anything.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.AccountDao;
import com.zenlavex.homemate.event.ModifyPasswordEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * @Description: 修改密码
 */
public class ModifyPassword extends BaseRequestController {
    private static final String TAG = ModifyPassword.class.getSimpleName();

    private volatile String md5Password;
    private String password;
    private Context mContext;


    public ModifyPassword(Context context) {
        mContext = context;
    }

    /**
     * 修改密码结果返回
     *
     * @param serial 流水号
     * @param result 结果
     */
    public void onModifyPasswordResult(long serial, int result) {
    }


    /**
     * modifyPassword
     *
     * @param md5pasword md5密码
     * @param uid        uid
     * @param password   新密码
     */
    public void startModifyPassword(String md5pasword, String uid, String password) {
        this.md5Password = md5pasword;
        this.password = password;
        Command command = CommandBuilder.buildPasswordChange(mContext, uid, password);
        // The request config state is set to 2 on the built command before it is sent; no other
        // controller here changes the config.
        command.getRequestConfig().state = 2;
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
        EventBus.getDefault().post(new ModifyPasswordEvent(36, serial, result, uid));
    }

    public final void onEventMainThread(ModifyPasswordEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 36) {
            // stopRequest comes first and no isUpdateData check is made, so every matching event
            // reaches the callbacks.
            stopRequest(reSerial);
            unregisterEvent(this);
            int result = event.getResult();
            // md5Password holds the signed-in user's name: the local copies of the password are
            // kept under it.
            if (result == 0 && md5Password != null) {
                AccountDao accountDao = AccountDao.getInstance();
                accountDao.updPassword(md5Password, password);
                //修改本地文件的md5Password
                UserCache.saveMd5Password(mContext, md5Password, password);
            }
            // The callback fires for failures too, with result holding the error code. A null
            // first argument to startModifyPassword skips both local writes even on result 0.
            onModifyPasswordResult(reSerial, result);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

}
