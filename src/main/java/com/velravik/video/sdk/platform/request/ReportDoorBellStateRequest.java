/*
 * Builds the "ReportDoorBellState" request from a push id, a user id and an int state, copied into
 * the Body unchanged. Nothing is checked, so null ids stay null.
 */
package com.velravik.video.sdk.platform.request;

public class ReportDoorBellStateRequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body {
        public String push_id;
        public String user_id;
        public int state;
    }

    public ReportDoorBellStateRequest(int requestId, String pushId, String userId, int state) {
        super("ReportDoorBellState", requestId);
        body.push_id = pushId;
        body.user_id = userId;
        body.state = state;
    }

}
