/*
 * Builds the FamilyList command; its body is an object with no fields, so no parameters are sent.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyListRequest extends BaseVideoRequest {
    public FamilyListRequest(int request_id) {
        super("FamilyList", request_id);
    }

    private class Body {

    }

    public Body body = new Body();
}
