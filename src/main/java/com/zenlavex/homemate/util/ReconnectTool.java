package com.zenlavex.homemate.util;

public class ReconnectTool {

    /**
     * Checks if can reconnect the command failed.
     *
     * @param resultCode The result code.
     * @return Returns true if can reconnect the command, otherwise returns false.
     */
    public static boolean canReconnect(int resultCode) {
        // The listed codes, including success (0), are final results and must not be retried. All
        // other codes allow a retry.
        switch (resultCode) {
            case 0:
            case 2:
            case 56:
            case 31:
            case 42:
            case 68:
            case 53:
            case 69:
            case 82:
            case 22:
            case 83:
            case 183:
                return false;
            default:
                return true;
        }
    }


    /**
     * Checks if can reconnect to request key.
     *
     * @param resultErrorCode The result code.
     * @return Returns true if can reconnect to request key, otherwise returns false.
     */
    public static boolean canReconnectRequestKey(int resultErrorCode) {
        // Only these codes allow requesting the key again. Every other code, including 0, gives
        // false.
        switch (resultErrorCode) {
            case 69:
            case 68:
            case 51:
            case 123:
            case 50:
            case 49:
                return true;
            default:
                return false;
        }
    }
}
