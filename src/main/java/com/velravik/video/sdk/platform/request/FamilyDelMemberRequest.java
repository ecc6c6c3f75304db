/*
 * Builds the FamilyDelMember command; the member is identified by family id and user id, while
 * user_name and phone_code are always sent empty.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyDelMemberRequest extends BaseVideoRequest {
    public FamilyDelMemberRequest(int request_id, int family_id, String userId) {
        super("FamilyDelMember", request_id);
        body.family_id = family_id;
        body.user_id = userId;
        body.user_name = "";
        body.phone_code = "";
    }

    private class Body {
        public int family_id;
        public String user_name;
        public String user_id;
        public String phone_code;
    }

    public Body body = new Body();
}
