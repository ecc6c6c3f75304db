/*
 * Builds the paged GetCountryCodes command; its single body field, ipaddr, is always sent as an
 * empty string.
 */
package com.velravik.video.sdk.platform.request;

public class GetCountryCodesRequest extends BaseVideoRequest {
    public GetCountryCodesRequest(int request_id, int page, int page_size) {
        super("GetCountryCodes", request_id, page, page_size);
        body.ipaddr = "";
    }

    private class Body {
        public String ipaddr;
    }

    public Body body = new Body();
}
