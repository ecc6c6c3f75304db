/*
 * Builds the "QuiteFamily" request naming one family by its int id, copied into the Body
 * unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class QuiteFamilyRequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body {
        public int family_id;
    }

    public QuiteFamilyRequest(int requestId, int family_id) {
        super("QuiteFamily", requestId);
        body.family_id = family_id;
    }
}
