package com.zenlavex.homemate.ap;

/**
 * The device's answer to the home Wi-Fi settings: 0 when it took them.
 */
public class EntitySetWifiResult {
    private final int result;

    public EntitySetWifiResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
