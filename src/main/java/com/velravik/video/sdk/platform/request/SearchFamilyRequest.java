/*
 * Builds the "SearchFamily" request for one int family id, with the same Body shape as
 * QuiteFamilyRequest.
 */
package com.velravik.video.sdk.platform.request;

public class SearchFamilyRequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body {
        public int family_id;
    }

    public SearchFamilyRequest(int requestId, int family_id) {
        super("SearchFamily", requestId);
        body.family_id = family_id;
    }
}
