/*
 * Builds a "SetLocation" request from a location type, a guid and an optional Location, storing
 * the number that getValue returns for the type and the location as text.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.LocationType;
import com.velravik.video.sdk.platform.entity.Location;

public class SetLocationRequest extends BaseVideoRequest {

    private Body body = new Body();

    public SetLocationRequest(int request_id, LocationType locationType, String guid, Location location) {
        super("SetLocation", request_id);
        body.type = locationType.getValue();
        body.guid = guid;
        // A null location is sent as the string "," so the field is never null; otherwise
        // Location.toString supplies the text.
        if (location == null) {
            body.location = ",";
        } else {
            body.location = location.toString();
        }

    }

    class Body {
        int type;
        String guid;
        String location;
    }
}
