/*
 * Verifies an account and password by sending an asynchronous command with request-config state 2
 * and handling the cmd 67 reply on the main thread. The application context is used, and the
 * constructor argument is ignored. The handler stops the request, detaches itself and calls the
 * subclass with the result. Exceptions are reposted unchanged through the same path.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.UserBindEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * @Description:用户绑定的基类
 */
public abstract class UserBindBase extends BaseRequestController {
    private static final String TAG = UserBindBase.class.getSimpleName();
    /**
     * Set from the application at construction; the constructor's context parameter is not stored.
     */
    private Context mContext = ViHomeApplication.getAppContext();

    public UserBindBase(Context context) {
    }

    @Override
    protected final void onAsyncException(String key, long serial, int result) {
        UserBindEvent event = new UserBindEvent(67, serial,
                result);
        EventBus.getDefault().post(event);
    }

    /**
     * <p>
     * OneTouchEvent/FloorEvent/RoomEvent/FamilyEvent/DeviceEvent/UserEvent等不同消息类型请加以区分
     * </p>
     */
    public final void onEventMainThread(UserBindEvent event) {
        long reSerial = event.getSerial();
        // There is no isUpdateData check here, so every matching reply, failure or success,
        // reaches onUserBindResult.
        if (needProcess(reSerial) && event.getCmd() == 67) {
            // Unlike the other handlers, this one stops the request before unregistering.
            stopRequest(reSerial);
            unregisterEvent(this);
            onUserBindResult(reSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 返回绑定结果
     */
    public abstract void onUserBindResult(long serial, int result);

    /**
     * 用户账号及密码验证
     */
    public void startUserBind(int smsMode, String account, String password) {
        Command command = CommandBuilder.buildAccountVerification(mContext, smsMode, account, password);
        // The state is changed on the command's own config before dispatch, so doRequestAsync sees
        // 2.
        command.getRequestConfig().state = 2;
        doRequestAsync(mContext, this, command);
    }
}
