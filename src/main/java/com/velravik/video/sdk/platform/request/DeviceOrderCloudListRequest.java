/*
 * Builds the paged DeviceOrderCloudList command from device channels and a time window in
 * milliseconds; the constructor picks one of three cases from the list and the times to fill
 * start_time, end_time and device_inf.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

public class DeviceOrderCloudListRequest extends BaseVideoRequest {
    public Body body = new Body();

    public DeviceOrderCloudListRequest(int request_id, List<DeviceChannel> deviceChannelList,
                                       long startTime, long endTime, int page,int page_size) {
        super("DeviceOrderCloudList", request_id,page,page_size);
        // times are sent to the server in seconds
        if (deviceChannelList == null || deviceChannelList.size() == 0) {
            body.start_time = (startTime/1000);
            body.end_time = (endTime/1000);
            body.device_inf = new ArrayList<>();
        } else if (deviceChannelList != null && startTime >= 0 && endTime > 0) {
            body.start_time = (startTime/1000);
            body.end_time = (endTime/1000);
            if (deviceChannelList != null && deviceChannelList.size() > 0) {
                body.device_inf = new ArrayList<>();
                for (DeviceChannel deviceChannel : deviceChannelList) {
                    body.device_inf.add(new Info(deviceChannel.getDeviceId(), deviceChannel.getChannel()));
                }
            }
        } else if (startTime == 0 && endTime == 0) {
            if (deviceChannelList != null && deviceChannelList.size() > 0) {
                body.start_time = 0;
                body.end_time = 0;
                body.device_inf = new ArrayList<>();
                for (DeviceChannel deviceChannel : deviceChannelList) {
                    body.device_inf.add(new Info(deviceChannel.getDeviceId(), deviceChannel.getChannel()));
                }
            }
        }
    }

    private class Body {
        public List<Info> device_inf;
        public long start_time;
        public long end_time;
    }

    private class Info {
        public String device_id;
        public int chan_no;

        public Info(String device_id, int chan_no) {
            this.device_id = device_id;
            this.chan_no = chan_no;
        }
    }


}
