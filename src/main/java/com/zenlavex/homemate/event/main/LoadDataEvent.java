package com.zenlavex.homemate.event.main;

/**
 * Asks the main screen to load a user's data: uid, whether the load is forced, and the load type.
 */
public class LoadDataEvent {
    private final String uid;
    private final boolean force;
    private final int type;

    public LoadDataEvent(String uid, boolean force, int type) {
        this.uid = uid;
        this.force = force;
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public boolean isForce() {
        return force;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "LoadDataEvent{uid=" + uid + ", force=" + force + ", type=" + type + "}";
    }
}
