/*
 * Event returned after enabling a scene service, carrying the scene number with the command,
 * serial and result passed to BaseEvent; the number can be changed through its setter.
 */
package com.zenlavex.homemate.event;

/**
 * @ClassName: EnableSceneServiceEvent
 * @Description:打开微服务返回
 */
public class EnableSceneServiceEvent extends BaseEvent {
    private String sceneNo;

    public EnableSceneServiceEvent(int command, long serial, int result, String sceneNo) {
        super(command, serial, result);
        this.sceneNo = sceneNo;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    public void setSceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
    }
}
