package com.zenlavex.homemate.event;

/**
 * 修改场景事件，将修改场景的结果消息共享给各个监听者
 *
 */
public class ModifySceneEvent extends BaseEvent {

    /**
     * This field hides the base uid. The constructor uses the three-argument super, so the uid
     * given here lives only in this field.
     */
    private String uid;

    /**
     * 构建修改场景事件 
     * @param uid 用户ID
     * @param cmd 操作行为
     * @param serial 指令序列号
     * @param result 操作结果 0 成功；1失败
     */
    public ModifySceneEvent(String uid, int cmd, long serial, int result) {
        super(cmd, serial, result);
        this.uid = uid;
    }

    /**
     * 重写getUid
     *
     * @return uid
     */
    @Override
    public String getUid() {
        // Callers that read getUid get the uid from this field. Code that reads the base field
        // directly does not see it.
        return uid;
    }

    /**
     * 重新toString
     *
     * @return soureString
     */
    @Override
    public String toString() {
        // The result looks like "ModifySceneEvent{uid='x'} " followed by the base toString.
        return "ModifySceneEvent{" +
                "uid='" + uid + "'} " + super.toString();
    }
}
