package com.zenlavex.homemate.event;

/**
 * 修改密码事件，将修改密码的结果消息共享给各个监听者
 *
 */
public class ModifyPasswordEvent extends BaseEvent {

    /** 用户账号 */
    private String userName;
    /** 用户ID */
    private String uid;

    /**
     * The base event keeps cmd, serial and result. This constructor stores none of its extra
     * arguments on this class.
     */
    public ModifyPasswordEvent(int cmd, long serial, int result,String password) {
        super(cmd, serial, result);
    }

    public String getUserName() {
        return userName;
    }

    /**
     * This overrides the base getUid and returns the uid held by the base event.
     */
    @Override
    public String getUid() {
        return super.getUid();
    }
}
