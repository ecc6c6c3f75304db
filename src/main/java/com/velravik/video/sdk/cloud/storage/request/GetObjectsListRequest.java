/*
 * Builds the paged GetObjectsList request for one directory, storing the request type and sort
 * method as their numeric codes alongside the keyword.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.FileObjectReqType;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectSortMethod;

public class GetObjectsListRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetObjectsListRequest(int requestId,
                                 String dirId, FileObjectReqType reqType, FileObjectSortMethod sortMethod, String key, int page, int pagesize) {
        super("GetObjectsList", requestId, page, pagesize);
        body.dir_id = dirId;
        // Both enums must be non-null, since their numbers are read here; the directory id and
        // keyword are stored as given, null included.
        body.types = reqType.getNum();
        body.order_by = sortMethod.getNum();
        body.key_word = key;
    }

    private class Body {
        public String dir_id;
        public int types;
        public int order_by;
        public String key_word;
    }

}
