/*
 * Sends a logout request through the base request controller. Both its exception path and its
 * reply arrive as a LogoutEvent with command 56, which is handled on the main thread to stop the
 * request, unregister and notify the listener.
 */
package com.zenlavex.homemate.model.login;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.LogoutEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * 登出接口封装
 * 
 */
public class LogoutModel extends BaseRequestController {
    private Context mContext;
    public LogoutModel(Context context) {
        mContext = context;
    }



    /**
     * An empty phoneId sets state 2, otherwise 1. A type of 1 maps to config type 0 and any other
     * type to 1, so logout() sends state 2 and type 1.
     */
    private void sendLogoutRequest(String userName, String phoneId, int type) {
        Command cmd = CommandBuilder.buildUserTypeQuery(mContext, userName, phoneId, type);
        RequestConfig requestConfig = cmd.getRequestConfig();
        if (StringUtil.isEmpty(phoneId)) {
            requestConfig.state = 2;
        } else {
            requestConfig.state = 1;
        }
        requestConfig.type = type == 1 ? 0 : 1;
        doRequestAsync(mContext, this, cmd);
    }


    public void logout(String userName){
        sendLogoutRequest(userName, null, 0);
    }

    protected void onAsyncResult(String userId, long serial, int result) {
    	
    }
    
    public void logoutWithCredential(String userName, String phoneId, int type) {
        sendLogoutRequest(userName, phoneId, type);
    }

    @Override
    protected final void onAsyncException(final String eventId, long serial, int result) {
        // Exceptions are wrapped as a command-56 LogoutEvent so they reach onEventMainThread like
        // a normal reply.
        LogoutEvent event = new LogoutEvent(eventId, 56, serial, result);
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(LogoutEvent event) {
        long reSerial = event.getSerial();
        // Only command 56 events end the request; other events are only logged.
        if (event.getCmd() == 56) {
              stopRequest();
              unregisterEvent(this);
              onAsyncResult(event.getUid(), reSerial, event.getResult());
              if (eventDataListener != null) {
                  eventDataListener.onResultReturn(event);
              }
        }else{
           MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }
}
