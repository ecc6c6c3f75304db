/*
 * Builds a SetHome command that carries a home id, a home name and a location, with the location
 * flattened to text.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.v4.Point;

public class SetHomeRequest extends V4BaseRequest {
    public SetHomeRequest(int requestId, String homeGuid, String name, Point point) {
        super("SetHome", requestId);
        body.home_guid = homeGuid;
        body.home_name = name;
        // Latitude and longitude are joined with a comma, e.g. 30.5 and 120.25 give "30.5,120.25";
        // a null point throws NullPointerException here.
        body.home_location = point.latitude + "," + point.longitude;
    }

    public class Body {
        public String home_guid;
        public String home_name;
        public String home_location;
    }

    public Body body = new Body();
}
