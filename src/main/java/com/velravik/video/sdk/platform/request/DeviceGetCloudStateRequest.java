/*
 * Builds the DeviceGetCloudState command by turning each DeviceChannel into an Info entry of
 * device id and channel number, keeping list order.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

public class DeviceGetCloudStateRequest extends BaseVideoRequest {
    public DeviceGetCloudStateRequest(int request_id, List<DeviceChannel> deviceChannelList) {
        super("DeviceGetCloudState", request_id);
        // A fresh list is always created, so an empty input gives an empty device_inf; a null
        // input list throws NullPointerException at the loop.
        body.device_inf = new ArrayList<>();
        for (DeviceChannel deviceChannel : deviceChannelList) {
            body.device_inf.add(new Info(deviceChannel.getDeviceId(), deviceChannel.getChannel()));
        }
    }

    private class Body {
        public List<Info> device_inf;
    }

    private class Info {
        public String device_id;
        public int chan_no;

        public Info(String device_id, int chan_no) {
            this.device_id = device_id;
            this.chan_no = chan_no;
        }
    }

    public Body body = new Body();
}
