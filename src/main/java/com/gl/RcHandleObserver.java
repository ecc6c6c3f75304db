package com.gl;

/**
 * Callbacks the native library makes; the SDK's RcHandleImp implements them.
 */
public abstract class RcHandleObserver {

    public abstract void thinkerKeyGetResp(StateType stateType, String homeId, int subId);

    public abstract void thinkerKeySetResp(StateType stateType, String homeId, int subId, ActionFullType action, int keyId);

    public abstract void thinkerChannelCtrlResp(StateType stateType, String homeId, int subId);
}
