/*
 * Eager singleton that sends four dryer time values for a device and passes the reply to
 * eventDataListener. setTime builds the command and sends it asynchronously. onAsyncException
 * posts a ClotheshorseTimeSetEvent with cmd 101, the same cmd the reply handler accepts. Failures
 * therefore reach the listener the same way results do.
 */
package com.zenlavex.homemate.model.clotheshorse;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.clotheshorse.ClotheshorseTimeSetEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public class ClotheShorseTimeSetter extends BaseRequestController {


    private static final String TAG = ClotheShorseTimeSetter.class.getSimpleName();

    private static ClotheShorseTimeSetter instance = new ClotheShorseTimeSetter();

    private ClotheShorseTimeSetter() {

    }

    public static ClotheShorseTimeSetter getInstance() {
        return instance;
    }


    public void setTime(String userName, String uid, String deviceId, int setTime1, int setTime2,
                        int setTime3, int setTime4) {

        Command command = CommandBuilder.buildDryerTimes(mContext, userName, uid, deviceId, setTime1, setTime2,
                setTime3, setTime4);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        EventBus.getDefault().post(new ClotheshorseTimeSetEvent(uid, 101, serial,
                result));
    }


    public final void onEventMainThread(ClotheshorseTimeSetEvent event) {
        long reSerial = event.getSerial();
        // A matched reply stops only its own serial and unregisters; nothing is stored locally.
        if (needProcess(reSerial) && event.getCmd() == 101) {
            stopRequest(reSerial);
            unregisterEvent(this);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial
                    + ",serial:" + mSerials);
        }
    }


}
