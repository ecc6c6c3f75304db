/*
 * Builds the UserCloudInfo_v2 request from a service type and parallel device-id and channel
 * lists, giving one body entry per device.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

import java.util.ArrayList;
import java.util.List;

public class GetUserCloudInfoRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetUserCloudInfoRequest(int requestId, ServiceType serviceType, List<String> deviceIds, List<Integer> channels) {
        super("UserCloudInfo_v2", requestId);
        setRequestData(serviceType, deviceIds, channels);
    }

    private void setRequestData(ServiceType serviceType, List<String> deviceIds, List<Integer> channels) {
        body.service_type = serviceType.getNum();
        body.device_info = new ArrayList<DevideInfo>();
        // When either list is null, the body still carries the service type and an empty device
        // list instead of failing.
        if (deviceIds == null || channels == null) {
            return;
        }

        // deviceIds sets the count, so channels must be at least as long. Ids [a, b] with channels
        // [1, 2] give entries a/1 and b/2, while a shorter channel list throws.
        for (int i = 0; i < deviceIds.size(); i++) {
            DevideInfo devideInfo = new DevideInfo();
            devideInfo.device_id = deviceIds.get(i);
            devideInfo.chan_no = channels.get(i);
            body.device_info.add(devideInfo);
        }
    }

    private class Body {
        public int service_type;
        public List<DevideInfo> device_info;
    }

    private class DevideInfo {
        public String device_id;
        public int chan_no;
    }
}
