/*
 * Builds the GetCurrentCountryCode command with fixed paging of page 1 and page size 65535.
 */
package com.velravik.video.sdk.platform.request;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentCountryCodesRequest extends BaseVideoRequest {
    public GetCurrentCountryCodesRequest(int request_id) {
        super("GetCurrentCountryCode", request_id, 1, 65535);
        // address_info always holds exactly one entry whose location and ipaddr are both empty
        // strings, since the caller supplies no address.
        List<AddressInfo> addressInfoList = new ArrayList<>();
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.location = "";
        addressInfo.ipaddr = "";
        addressInfoList.add(addressInfo);
        body.address_info = addressInfoList;
    }

    private class AddressInfo {
        public String location;
        public String ipaddr;
    }

    private class Body {
        public List<AddressInfo> address_info;
    }

    public Body body = new Body();
}
