/*
 * Builds the "IssueList" request carrying a single name string, stored as given, including null.
 */
package com.velravik.video.sdk.platform.request;

public class IssueListRequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body {
        public String name;
    }

    public IssueListRequest(int requestId, String name) {
        super("IssueList", requestId);
        body.name = name;
    }
}
