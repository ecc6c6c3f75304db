/*
 * Builds the FamilyConfirmMember command for one user of a family, sending the ConfirmAction as
 * its number.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.ConfirmAction;

public class FamilyConfirmMemberRequest extends BaseVideoRequest {
    public FamilyConfirmMemberRequest(int request_id, int family_id, String userId, ConfirmAction confirmAction) {
        super("FamilyConfirmMember", request_id);
        body.family_id = family_id;
        body.user_id = userId;
        // confirmAction must be non-null; user_name and phone_code are always sent as empty
        // strings, and the user is identified by user_id.
        body.action = confirmAction.getNum();
        body.user_name = "";
        body.phone_code = "";
    }

    private class Body {
        public int family_id;
        public String user_name;
        public String user_id;
        public String phone_code;
        public int action;
    }

    public Body body = new Body();
}
