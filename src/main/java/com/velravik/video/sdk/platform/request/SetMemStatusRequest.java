/*
 * Builds a "SetMemStatus" request for one user in a family, turning the FamilyMemberStatus
 * argument into a number through getStatus, so status must be non-null.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;

public class SetMemStatusRequest extends BaseVideoRequest {

    public SetMemStatusRequest(int request_id, int familyId, String userId, FamilyMemberStatus status) {
        super("SetMemStatus", request_id);

        body.family_id = familyId;
        body.status = status.getStatus();
        body.user_id = userId;
        // As in the remarks request, user name and phone code are not supplied by callers and are
        // always empty strings.
        body.user_name = "";
        body.phone_code = "";
    }

    public Body body = new Body();

    private class Body {
        public int family_id;
        public String user_id;
        public String user_name;
        public String phone_code;
        public int status;
    }
}
