package com.velravik.video.sdk.cloud.storage.request;

import java.util.List;

/**
 * Request for the "ObjectDel" command: the ids of the objects to delete.
 */
public class ObjectDelRequest extends BaseCloudRequest {
    public Body body = new Body();

    public ObjectDelRequest(int requestId, List<String> objIdList) {
        super("ObjectDel", requestId);
        body.object_ids = objIdList;
    }

    private class Body {
        public List<String> object_ids;
    }
}
