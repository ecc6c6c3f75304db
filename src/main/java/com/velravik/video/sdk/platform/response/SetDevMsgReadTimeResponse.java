/*
 * Holds a result code and a device id spelled device_Id.
 */
package com.velravik.video.sdk.platform.response;

public class SetDevMsgReadTimeResponse {

    /**
     * code : 1024
     * device_Id : device_id1
     */

    public int code;
    public String device_Id;
}
