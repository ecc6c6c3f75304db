/*
 * Builds the GetPosInfo command: each LocationBaseInfo becomes an AddressInfo of location and IP
 * address, in list order, and the address type is sent as the string from
 * AddressType.getAddress().
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.AddressType;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GetPosInfoRequest extends BaseVideoRequest {
    public GetPosInfoRequest(int request_id, AddressType addressType, List<LocationBaseInfo> locationBaseInfoList) {
        super("GetPosInfo", request_id);
        List<AddressInfo> infoList = new ArrayList<>();
        // An empty list gives an empty address_info; a null list, or a null addressType at the
        // later assignment, throws NullPointerException.
        for (LocationBaseInfo locationBaseInfo : locationBaseInfoList) {
            AddressInfo addressInfo = new AddressInfo(locationBaseInfo.getLocation(),
                    locationBaseInfo.getIpAddress());
            infoList.add(addressInfo);
        }
        body.address_type = addressType.getAddress();
        body.address_info = infoList;
    }

    private class Body {
        public String address_type;
        public List<AddressInfo> address_info;
    }

    private class AddressInfo {
        public String location;
        public String ipaddr;

        public AddressInfo(String location, String ip) {
            this.location = location;
            this.ipaddr = ip;
        }
    }

    private Body body = new Body();
}
