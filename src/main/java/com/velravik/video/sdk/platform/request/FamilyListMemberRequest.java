/*
 * Builds the paged FamilyListMember command for one family, passing page and page size up to the
 * base class.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyListMemberRequest extends BaseVideoRequest {
    public FamilyListMemberRequest(int request_id, int family_id, int page, int page_size) {
        super("FamilyListMember", request_id, page, page_size);
        body.family_id = family_id;
    }

    private class Body {
        public int family_id;
    }

    public Body body = new Body();
}
