/*
 * Holds a single device id.
 */
package com.velravik.video.sdk.platform.response;

public class UserGetLikeResponse {
    public String device_id;
}
