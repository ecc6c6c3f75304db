/*
 * Builds the "GetSysMsgAbstractV2" request, which has an empty Body; its two paging values go only
 * to the four-argument base constructor.
 */
package com.velravik.video.sdk.platform.request;

public class GetSysMsgAbstractV2Request extends BaseVideoRequest{
    public Body body =new Body();
    public class Body {

    }
    public GetSysMsgAbstractV2Request(int request_id, int current_pase, int page_size) {
        super("GetSysMsgAbstractV2", request_id, current_pase, page_size);
    }
}
