package com.gl;

import java.util.ArrayList;

/** PIR回应处理接口，提供PIR传感器回应通知接口，如PIR获取功能设置状态通知、PIR事件上报 */
public abstract class WifiPirHandleObserver {
    /**
     * 服务器返回PIR状态回应
     * @param homeId 家庭id
     * @param id 被操作的Pir设备id
     * @param isMoved 是否有人进入
     * @param mMoveTime 经过时间
     * @param mMoveTimes 经过次数
     */
    public abstract void fromServerPirStateGetResp(StateType state,
                                                   String homeId,
                                                   int id,
                                                   boolean isMoved,
                                                   int mMoveTime,
                                                   int mMoveTimes);

    /**
     * PIR时时区信息
     * @param info 时区列表
     */
    public abstract void fromServerPirInfoActResp(StateType state,
                                                  String homeId,
                                                  int deviceId,
                                                  ActionFullType action,
                                                  ArrayList<PirTimeInfo> info);

    /** PIR获取历史信息请求服务器回应 */
    public abstract void fromServerPirHistoryGetResp(StateType state,
                                                     String homeId,
                                                     int deviceId,
                                                     ArrayList<PirHistoryInfo> info);

    /** 服务器返回PIR时间区回应 */
    public abstract void fromServerPirTimeZoneResp(StateType state,
                                                   String homeId,
                                                   int deviceId,
                                                   ActionFullType action,
                                                   int timezone);
}
