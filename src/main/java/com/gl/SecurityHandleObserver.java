package com.gl;

import java.util.ArrayList;

/**
 * Callbacks the native library makes; the SDK's SecurityHandleImp implements them.
 */
public abstract class SecurityHandleObserver {

    public abstract void securityModeResp(StateType stateType, ActionType actionType, String currentHomeId, SecurityModeType type);

    public abstract void securityAutoRuleResp(StateType stateType, ActionType action, String currentHomeId, ArrayList<AutoRuleInfo> code);

    public abstract void securityModeInfoResp(StateType stateType, ActionType action, String currentHomeId, SecurityModeInfo securityModeInfo);
}
