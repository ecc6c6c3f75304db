/*
 * Builds the FamilyAdd command, whose body carries only the new family's name.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyAddRequest extends BaseVideoRequest {
    public FamilyAddRequest(int request_id, String familyName) {
        super("FamilyAdd", request_id);
        body.family_name = familyName;
    }

    private class Body {
        public String family_name;
    }

    public Body body = new Body();
}
