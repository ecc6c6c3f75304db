package com.zenlavex.homemate.event;

/**
 * Tells the home screens to refresh; type says what changed (1 rooms, 2 family, 3 messages).
 */
public class HomeViewRefreshEvent {
    private final int type;

    public HomeViewRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "HomeViewRefreshEvent{type=" + type + "}";
    }
}
