/*
 * Builds the FamilyEdit command, sending the family id and its new name unchanged in the body.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyEditRequest extends BaseVideoRequest {
    public FamilyEditRequest(int request_id, int family_id, String name) {
        super("FamilyEdit", request_id);
        body.family_id = family_id;
        body.name = name;
    }

    private class Body {
        public int family_id;
        public String name;
    }

    public Body body = new Body();
}
