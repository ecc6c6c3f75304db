package com.gl;

/** 用户通知接口 */
public abstract class UserHandleObserver {
    /** 服务器返回用户账号请求回应 */
    public abstract void fromSetUserAccountResp(StateType state, String account);

    /** 服务器返回用户Accessory获取请求回应 */
    public abstract void userAccessoryGetResp(StateType state);

    /** 服务器返回用户Accessory设置请求回应 */
    public abstract void userAccessorySetResp(StateType state,
                                              final ActionFullType action,
                                              final UserAccessoryInfo accessoryInfo);
}
