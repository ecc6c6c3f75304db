/*
 * Builds the DeviceGetCloudState2 request, copying the device id and channel of each given
 * DeviceChannel, in order, into a fresh list in the body.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.entity.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

public class DeviceGetCloudStateRequest extends BaseCloudRequest {

    public Body body = new Body();

    public DeviceGetCloudStateRequest(int requestId, List<DeviceChannel> deviceChannelList) {
        super("DeviceGetCloudState2", requestId);

        // A new list is built, so later changes to the caller's list do not reach the body. An
        // empty input sends an empty list, and a null one throws in the loop.
        body.device_inf = new ArrayList<>();
        for (DeviceChannel deviceChannel : deviceChannelList) {
            body.device_inf.add(new Info(deviceChannel.getDeviceId(), deviceChannel.getChannel()));

        }
    }

    private class Body {
        // 设备信息
        public List<Info> device_inf;

    }

    private class Info {
        // 设备对应的id
        public String device_id;

        public int chan_no;

        public Info(String deviceId, int chanNo) {
            this.device_id = deviceId;
            this.chan_no = chanNo;
        }

    }
}
