/*
 * Builds a modify request holding one entry per FileObject, each copying the file's id, file name,
 * dir id and public flag, handed to the base class with the literal ObjectModify and the paging
 * values.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.entity.FileObject;

import java.util.ArrayList;
import java.util.List;

public class ObjectModifyRequest extends BaseCloudRequest {
    public Body body = new Body();

    public ObjectModifyRequest(int requestId, List<FileObject> fileObjList, int page, int pageSize) {
        super("ObjectModify", requestId, page, pageSize);
        List<ObjectInfo> objectInfoList = new ArrayList<>();
        // Entries keep the list's order and duplicates; an empty list yields an empty object_infos
        // and a null list throws NullPointerException.
        for (FileObject file : fileObjList) {
            ObjectInfo objectInfo = new ObjectInfo();
            objectInfo.object_id = file.getId();
            objectInfo.object_newname = file.getFileName();
            objectInfo.pre_newdir_id = file.getDirId();
            objectInfo.is_public = file.getIsPublic();
            objectInfoList.add(objectInfo);
        }
        body.object_infos = objectInfoList;
    }

    private class Body {
        public List<ObjectInfo> object_infos;
    }

    private class ObjectInfo {
        public String object_id;
        public String object_newname;
        public String pre_newdir_id;
        public int is_public;
    }
}
