package com.zenlavex.homemate.event;

/**
 * 修改提示音设置, 用于将执行结果发送给各个监听者
 *
 */
public class SetFrequentlyModeEvent extends BaseEvent{

    /**网关uid*/
    private String uid;
    /**时间*/
    private long updateTime;

    /**
     * 构建修改提示音事件
     *
     * @param uid        网关uid
     * @param cmd        指令
     * @param serial     序列号
     * @param result     返回结果
     * @param updateTime 时间
     */
    public SetFrequentlyModeEvent(String uid, int cmd, long serial, int result,long updateTime) {
        // The base uid is not set here, only this class's field.
        super(cmd,serial,result);
        this.uid = uid;
        // updateTime is stored as it arrives, with no unit conversion.
        this.updateTime = updateTime;
    }

    /**
     * 获取网关uid
     *
     * @return uid
     */
    @Override
    public String getUid() {
        return uid;
    }

    /**
     * 获取更新时间
     *
     * @return updateTime
     */
    public long getUpdateTime() {
        return updateTime;
    }
}
