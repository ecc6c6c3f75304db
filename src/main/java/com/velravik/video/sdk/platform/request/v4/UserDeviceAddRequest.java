/*
 * Builds a UserDeviceAdd command that names a device, gives it a display name and attaches a
 * location as text.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.Location;

public class UserDeviceAddRequest extends V4BaseRequest {

    public UserDeviceAddRequest(int request_id,String device_id,String like_name,Location location) {
        super("UserDeviceAdd", request_id);
        body.device_id = device_id;
        body.like_name = like_name;
        // A missing location is sent as a lone comma, so the location field is never null;
        // otherwise Location's own toString supplies the text.
        if(location == null){
            body.location = ",";
        }else{
            body.location = location.toString();
        }
    }
    public class Body{
        String device_id;
        String like_name;
        String location;
    }
    public Body body = new Body();
}
