/*
 * Sends a dimmer brightness command and reports the reply to a subclass hook.
 * startBrightnessControl builds the command with CommandBuilder.buildBrightnessSet and sends it
 * asynchronously. Replies arrive as a BrightnessControlEvent with cmd 150, and the failure path
 * posts one itself with the error code. The handler never unregisters; only stopBrightnessControl
 * does.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BrightnessControlEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 控制调光灯亮度
 */
public abstract class BrightnessControlRequest extends BaseRequestController {

    private static final String TAG = BrightnessControlRequest.class.getSimpleName();
    private Context mContext;

    public BrightnessControlRequest(Context context) {
        mContext = context;
    }

    @Override
    protected final void onAsyncException(String uid, long sendSerial, int errorCode) {
        EventBus.getDefault().post(new BrightnessControlEvent(150, sendSerial, uid, errorCode));
    }

    /**
     * 接收控制调光灯亮度结果
     *
     * @param event EventBus事件
     */
    public void onEventMainThread(BrightnessControlEvent event) {
        final long eventSerial = event.getSerial();
        if (needProcess(eventSerial) && event.getCmd() == 150) {
            // The hook runs before stopRequest for this serial and receives the whole event along
            // with the result and uid.
            onBrightnessControlResult(event.getResult(), event.getUid(), event);
            stopRequest(eventSerial);
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + eventSerial + ",serial:" + mSerials);
        }
    }

    public abstract void onBrightnessControlResult(int result, String uid, BrightnessControlEvent event);

    /**
     * 控制调光灯亮度
     *
     * @param uid          网关uid
     * @param familyId     家庭id
     * @param lightDevice  调光灯deviceId
     * @param force        力度
     * @param brightnessPc 亮度百分比
     */
    public void startBrightnessControl(String uid, String familyId, String lightDevice, int force, int brightnessPc) {
        Command command = CommandBuilder.buildBrightnessSet(mContext, uid, familyId, lightDevice, force, brightnessPc);
        doRequestAsync(mContext, this, command);
    }

    /**
     * 停止控制调光灯亮度
     */
    public void stopBrightnessControl() {
        unregisterEvent(this);
        stopRequest();
    }
}
