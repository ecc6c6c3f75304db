/*
 * Registers this phone's push token details with the server. reportToken reads the language and
 * device id through PhoneUtil, sets the platform to "Android" and sends them. The reply, or a
 * failure event with command 83 posted by onAsyncException, ends in onReportTokenResult.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.TokenReportEvent;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.PhoneUtil;

import de.greenrobot.event.EventBus;


public abstract class TokenReportRequest extends BaseRequestController {
    private Context mContext;
    /**
     * Hold the last values sent by reportToken; calling sendTokenReport directly does not update
     * them.
     */
    private String language;
    private String platform;
    private String deviceId;
    public TokenReportRequest(Context context) {
        mContext = ViHomeApplication.getAppContext();
    }

    public void reportToken(){
        language = PhoneUtil.getLanguage(mContext);
        platform = "Android";
        deviceId = PhoneUtil.getDeviceID(mContext);
        sendTokenReport(language, platform, deviceId);
    }

    public abstract void onReportTokenResult(int result);

    public void sendTokenReport(String language, String platform, String deviceId) {
        Command command = CommandBuilder.buildPushTokenRegister(mContext,language, platform, deviceId);
        command.getRequestConfig().state = 2;
        doRequestAsync(mContext,this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        TokenReportEvent tokenReportEvent = new TokenReportEvent(83, serial, result);
        EventBus.getDefault().post(tokenReportEvent);
    }

    public final void onEventMainThread(TokenReportEvent event){
        long reserial = event.getSerial();
        // Only the result reaches the subclass; no listener is notified and nothing is stored.
        // Events with another serial or command are logged.
        if(needProcess(reserial) && event.getCmd() == 83){
            stopRequest(reserial);
            unregisterEvent(this);
            onReportTokenResult(event.getResult());
        }else{
            MyLogger.commLog().e("Serial not equal.reSerial:" + reserial + ",serial:" + mSerials);
        }
    }
}
