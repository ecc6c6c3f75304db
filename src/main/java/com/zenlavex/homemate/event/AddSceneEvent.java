/*
 * Result event pairing a Scene with a uid kept in a field of its own that hides BaseEvent.uid; the
 * constructor does not pass uid to super.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Scene;

/**
 * 描述: 添加修改情景情景事件。
 */
public class AddSceneEvent extends BaseEvent {
    private String uid;
    private Scene scene;


    public AddSceneEvent(String uid, Scene scene, int cmd, long serial, int result) {
        super(cmd, serial, result);
        this.uid = uid;
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The appended super.toString() prints the base uid, which stays null, not this class's uid.
     */
    @Override
    public String toString() {
        return "AddSceneEvent{" +
                "uid='" + uid + '\'' +
                ", scene=" + scene +
                '}' + super.toString();
    }
}
