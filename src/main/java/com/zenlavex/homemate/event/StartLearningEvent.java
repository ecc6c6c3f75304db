/*
 * Event carrying a uid, taken as the first constructor argument, alongside BaseEvent's direction,
 * event id and command.
 */
package com.zenlavex.homemate.event;

//开始学习事件
public class StartLearningEvent extends BaseEvent {
    private String uid;

    public StartLearningEvent(String uid, int direction, long eventId, int cmd) {
        super(direction, eventId, cmd);
        this.uid = uid;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
