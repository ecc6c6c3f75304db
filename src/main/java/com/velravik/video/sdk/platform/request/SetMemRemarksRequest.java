/*
 * Builds a "SetMemRemarks" request that sets a remark for one user in a family, given by family id
 * and user id.
 */
package com.velravik.video.sdk.platform.request;

public class SetMemRemarksRequest extends BaseVideoRequest {

    public SetMemRemarksRequest(int request_id, int familyId, String remark, String userId) {
        super("SetMemRemarks", request_id);

        body.family_id = familyId;
        body.remark = remark;
        body.user_id = userId;
        // The name and phone code have no constructor parameters, so they are always sent as empty
        // strings.
        body.user_name = "";
        body.phone_code = "";
    }

    public Body body = new Body();

    private class Body {
        public int family_id;
        public String remark;
        public String user_id;
        public String user_name;
        public String phone_code;
    }
}
