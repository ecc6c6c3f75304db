package com.zenlavex.homemate.event;

/**
 * Posted after a sign-in (or its failure): type 1 is a login pull, isLogined whether it succeeded.
 */
public class PullEvent {
    public static final int TYPE_LOGIN = 1;

    private final int type;
    private final boolean logined;

    public PullEvent(boolean logined) {
        this.type = TYPE_LOGIN;
        this.logined = logined;
    }

    public int getType() {
        return type;
    }

    public boolean isLogined() {
        return logined;
    }

    @Override
    public String toString() {
        return "PullEvent{type=" + type + ", logined=" + logined + "}";
    }
}
