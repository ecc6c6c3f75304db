/*
 * Builds a "UserDeviceServicesApply" request with a device id and one nested service entry holding
 * a type and a value.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceServicesApplyRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserDeviceServicesApplyRequest(int requestId, String deviceId, int serviceType, int serviceValue) {
        super("UserDeviceServicesApply", requestId);
        body.device_id = deviceId;
        body.service.service_type = serviceType;
        body.service.service_value = serviceValue;
    }

    private class Body {
        public String device_id;
        /**
         * Service is created together with Body, so the constructor can assign its fields directly
         * without a null check.
         */
        public Service service = new Service();
    }

    private class Service {
        public int service_type;
        public int service_value;
    }

}
