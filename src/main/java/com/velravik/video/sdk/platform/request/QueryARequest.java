/*
 * Builds the "QueryA" request, carrying a list of domain names stored by reference with no null
 * check and no copy.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class QueryARequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body {
        public List<String> domain_name;
    }

    public QueryARequest(int requestId, List<String> domain_name) {
        super("QueryA", requestId);
        body.domain_name = domain_name;
    }
}
