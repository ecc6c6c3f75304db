/*
 * Builds the FamilyDel command, whose body carries only the id of the family to delete.
 */
package com.velravik.video.sdk.platform.request;

public class DeleteFamilyRequest extends BaseVideoRequest {
    public DeleteFamilyRequest(int request_id, int familyId) {
        super("FamilyDel", request_id);
        body.family_id = familyId;
    }

    private class Body {
        public int family_id;
    }

    public Body body = new Body();
}
