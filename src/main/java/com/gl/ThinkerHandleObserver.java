package com.gl;

import java.util.ArrayList;

/**
 * Callbacks the native library makes; the SDK's ThinkerHandleImp implements them.
 */
public abstract class ThinkerHandleObserver {

    public abstract void onThinkerSetRouterInfoResponse(String homeId, int deviceId, String wifiInfo);

    public abstract void onSmartMatchResponse(String homeId, int deviceId, ArrayList<String> devIds);

    public abstract void onSendCodeResponse(String homeId, int deviceId, boolean success);

    public abstract void onThinkerStudyResponse(String homeId, int deviceId, StudyState studyState, int studyType, String data);

    public abstract void fromDeviceGSMInfoGet(StateType state, String homeId, int deviceId, GSMModelInfo info);

    public abstract void fromDeviceGSMModelSet(StateType state, String homeId, int deviceId);

    public abstract void fromDeviceGSMCallSet(StateType state, String homeId, int deviceId);

    public abstract void fromDeviceGSMSmsSet(StateType state, String homeId, int deviceId);

    public abstract void fromDeviceGSMLangSet(StateType state, String homeId, int deviceId);

    public abstract void fromDeviceTempHumOffsetSet(StateType state, String homeId, int deviceId);

    public abstract void fromDeviceTempHumOffsetGet(StateType state, String homeId, int deviceId,TempHumInfo info);
}
