/*
 * Base for outgoing requests; parseToString serializes the runtime object, subclass fields
 * included, to JSON with Gson.
 */
package com.velravik.video.sdk.device.extend;

import com.google.gson.Gson;

public class DeviceExtendJsonRequest {
    public String cmd ;
    
    public int request_id;

    public String parseToString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
