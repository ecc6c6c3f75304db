/*
 * Changes the account password on the server and updates the local copies when the server accepts
 * it. resetPassword keeps the new password in a field and sends a password-update command. The
 * reply, or an error turned into an event, arrives as a ResetPasswordEvent with cmd 74. On result
 * 0 the password is written to AccountDao and UserCache for the current user, and then
 * onPasswordResult and the listener are called.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.AccountDao;
import com.zenlavex.homemate.event.ResetPasswordEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/** 修改密码 */
public class ResetPasswordModel extends BaseRequestController {
    private Context context;
    /**
     * Holds the value from the last resetPassword call until its reply arrives; a second call
     * before that overwrites it.
     */
    private String password;

    public ResetPasswordModel(Context context) {
        this.context = context;
    }

    /**
     * 修改密码结果
     *
     * @param result 结果
     */
    public void onPasswordResult(long serial, int result) {
    }

    /**
     * 修改密码
     */
    public void resetPassword(String pwd) {
        password = pwd;
        Command command = CommandBuilder.buildPasswordUpdate(context, pwd);
        doRequestAsync(context, this, command);
    }

    @Override
    protected final void onAsyncException(String userName, long serial, int errorCode) {
        // Error 322 is reported as result 270; other async errors are reported as they are.
        if (errorCode == 322) {
            EventBus.getDefault().post(new ResetPasswordEvent(74, serial, 270));
        } else {
            EventBus.getDefault().post(new ResetPasswordEvent(74, serial, errorCode));
        }
    }

    /**
     * 修改密码结果。
     */
    public final void onEventMainThread(ResetPasswordEvent event) {
        long reSerial = event.getSerial();
        // Only cmd 74 events whose serial passes needProcess are handled.
        if (needProcess(reSerial) && event.getCmd() == 74) {
            stopRequest(reSerial);
            // Unregisters after one result, so later events are not received until events are
            // registered again.
            unregisterEvent(this);
            int result = event.getResult();
            if (result == 0) {
                String userName = UserCache.getCurrentUserName(context);
                // With no current user name, the reply is still reported, but nothing is stored
                // locally.
                if (userName != null) {
                    AccountDao.getInstance().updPassword(userName, password);
                    UserCache.saveMd5Password(context, userName, password);
                }
            }
            // Reported for every result, then passed to the listener if one is set.
            onPasswordResult(reSerial, result);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }
}
