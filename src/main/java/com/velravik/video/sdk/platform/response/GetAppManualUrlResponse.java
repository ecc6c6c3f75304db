/*
 * Holds the app manual URL as a single string.
 */
package com.velravik.video.sdk.platform.response;

public class GetAppManualUrlResponse{
    public String url;
}
