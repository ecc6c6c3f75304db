/*
 * Maps integer result codes 0, 1 and 2 to SUCCESS, TIMEOUT and ERROR.
 */
package com.velravik.video.sdk.device.constant;

public enum AirLinkResult {
    SUCCESS(0), TIMEOUT(1), ERROR(2);

    private int num;

    private AirLinkResult(int data) {
        num = data;
    }

    /**
     * Overloads the built-in valueOf(String) rather than replacing it. A code outside 0 to 2, such
     * as 3, returns null.
     */
    public static AirLinkResult valueOf(int result) {
        if (SUCCESS.num == result) {
            return SUCCESS;
        } else if (TIMEOUT.num == result) {
            return TIMEOUT;
        } else if (ERROR.num == result) {
            return ERROR;
        }
        return null;
    }


}
