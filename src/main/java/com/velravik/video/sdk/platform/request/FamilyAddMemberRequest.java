/*
 * Builds the FamilyAddMember command, which names the family and the member to add by user id,
 * user name and phone code, plus a mark, all copied into the body unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyAddMemberRequest extends BaseVideoRequest {
    public FamilyAddMemberRequest(int request_id,int family_id, String userId, String userName, String phoneCode, String mark) {
        super("FamilyAddMember", request_id);
        body.family_id = family_id;
        body.mark = mark;
        body.user_id = userId;
        body.user_name = userName;
        body.phone_code = phoneCode;
    }

    private class Body {
        public int family_id;
        public String mark;
        public String user_id;
        public String user_name;
        public String phone_code;
    }

    public Body body = new Body();
}
