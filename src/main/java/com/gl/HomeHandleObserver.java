package com.gl;

import java.util.ArrayList;

/**
 * Callbacks the native library makes; the SDK's HomeHandleImp implements them.
 */
public abstract class HomeHandleObserver {

    public abstract void homeGetResp(StateType state);

    public abstract void homeSetResp(StateType state, ActionFullType action, String homeId);

    public abstract void homeMemberGetResp(StateType state, String homeId);

    public abstract void homeMemberSetResp(StateType state, String homeId, String action, String account);

    public abstract void homeInviteGetResp(StateType state, ArrayList<HomeInfo> list);

    public abstract void homeInviteSetResp(StateType state, String operate, String homeId);

    public abstract void homeQuickDownloadResp(StateType state, String homeId);

    public abstract void homeDeviceDownloadResp(StateType state, String homeId);

    public abstract void homeRoomsDownloadResp(StateType state, String homeId);

    public abstract void homeRecordGetResp(StateType state, String homeId, int infoSize, ArrayList<RecordInfo> recordList);

    public abstract void homeSendTCPData(byte[] buf);

    public abstract void homeSendTCPDataToIp(byte[] buf, String ip);

    public abstract void homeSendTCPJSONDataToIp(byte[] buf, String ip);
}
