// Stand-in for the voice/video call service (not served here): never connected on this machine.
package com.yzx.api;

public final class UCSService {
    public static boolean isConnected() {
        return false;
    }
}
