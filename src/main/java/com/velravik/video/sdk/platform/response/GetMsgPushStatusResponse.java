/*
 * Holds one integer push status code.
 */
package com.velravik.video.sdk.platform.response;

public class GetMsgPushStatusResponse{
    public int status;
}
