/*
 * Builds the paged GetDownLoadObjectInfo_v2 request, wrapping each given object id in its own body
 * entry.
 */
package com.velravik.video.sdk.cloud.storage.request;

import java.util.ArrayList;
import java.util.List;

public class GetDownLoadObjectInfoRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetDownLoadObjectInfoRequest(int requestId, List<String> objectIdList, int page, int pagesize) {
        super("GetDownLoadObjectInfo_v2", requestId, page, pagesize);
        setObjectIdList(objectIdList);
    }

    /**
     * Runs from the constructor after super. Ids ["a","b"] become two entries holding "a" and "b",
     * and an empty list gives an empty entry list.
     */
    private void setObjectIdList(List<String> objectIdList) {
        body.object_infos = new ArrayList<ObjectId>();
        for (String objectId : objectIdList) {
            ObjectId objId = new ObjectId();
            objId.object_id = objectId;
            body.object_infos.add(objId);
        }
    }

    private class Body {
        public List<ObjectId> object_infos;
    }

    private class ObjectId {
        public String object_id;
    }

}
