/*
 * Process-wide singleton that sends a device's level delay time and enable flag. On a reply with
 * command 118 and result 0, it stores both as DeviceSetting rows. setLevelDelay prepares the two
 * settings before sending, and the reply handler writes those same objects. Because the instance
 * is shared, a second call before the first reply replaces the pending settings.
 * onLevelDelayResult is an empty hook that receives the uid and the result.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.event.LevelDelayTimeEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public class LevelDelayRequest extends BaseRequestController {

    private static final String TAG = LevelDelayRequest.class.getSimpleName();
    private int delayLevel;
    private DeviceSetting levelDelayTimeSetting;
    private DeviceSetting levelDelayEnableSetting;

    private LevelDelayRequest() {
    }

    /**
     * Created eagerly when the class loads, and returned by getInstance for every caller.
     */
    private static LevelDelayRequest instance = new LevelDelayRequest();

    public static LevelDelayRequest getInstance() {
        return instance;
    }

    public void onLevelDelayResult(String uid, int result, int delay) {

    }

    public void setLevelDelay(String userName, String uid, String deviceId, int delay, boolean enable) {
        levelDelayTimeSetting = new DeviceSetting();
        levelDelayTimeSetting.setDeviceId(deviceId);
        levelDelayTimeSetting.setParamId("level_delay_time");
        // paramType stores the enum ordinal, so reordering ParmType would change the stored
        // values.
        levelDelayTimeSetting.setParamType(DeviceSetting.ParmType.INT.ordinal());
        levelDelayTimeSetting.setParamValue(String.valueOf(delay));

        levelDelayEnableSetting = new DeviceSetting();
        levelDelayEnableSetting.setDeviceId(deviceId);
        levelDelayEnableSetting.setParamId("level_delay_enable");
        levelDelayEnableSetting.setParamType(DeviceSetting.ParmType.BOOL.ordinal());
        // Values are stored as text. For example, delay 30 becomes "30" and enable true becomes
        // "true".
        levelDelayEnableSetting.setParamValue(String.valueOf(enable));
        // mContext comes from the base class, since this singleton takes no context of its own.
        Command command = CommandBuilder.buildDelayEnable(mContext, uid, userName, deviceId, delay, enable);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int errorCode) {
        EventBus.getDefault().post(new LevelDelayTimeEvent(118, serial, uid, errorCode));
    }

    public final void onEventMainThread(LevelDelayTimeEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 118) {
            unregisterEvent(this);
            // When isUpdateData returns true, nothing is stored and nothing is reported.
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            int result = event.getResult();
            // Only result 0 writes the two settings. Other results still reach onLevelDelayResult
            // and eventDataListener.
            if (result == 0) {
                DeviceSettingDao.getInstance().insertData(levelDelayTimeSetting);
                DeviceSettingDao.getInstance().insertData(levelDelayEnableSetting);
            }
            onLevelDelayResult(event.getUid(), event.getResult(), delayLevel);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }
}
