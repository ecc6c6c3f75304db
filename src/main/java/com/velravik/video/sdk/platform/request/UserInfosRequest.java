/*
 * Builds a "UserInfos" request carrying two lists at once, account names as user_names and user
 * ids as user_ids.
 */
package com.velravik.video.sdk.platform.request;

import java.util.ArrayList;
import java.util.List;

public class UserInfosRequest extends BaseVideoRequest {
    public UserInfosRequest(int request_id, List<String> userAccList, List<String> userIdList) {
        super("UserInfos", request_id);

        // A null list is replaced by a new empty list, so both body lists are non-null; a non-null
        // list is kept by reference, not copied.
        if (userAccList == null) {
            body.user_names = new ArrayList<String>();
        } else {
            body.user_names = userAccList;
        }

        if (userIdList == null) {
            body.user_ids = new ArrayList<String>();
        } else {
            body.user_ids = userIdList;
        }
    }

    public Body body = new Body();

    private class Body {
        public List<String> user_names;
        public List<String> user_ids;
    }
}
