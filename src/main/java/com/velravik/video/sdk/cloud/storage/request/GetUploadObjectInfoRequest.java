/*
 * Builds the paged GetUploadObjectInfo_v2 request, turning each FileObject into an entry with its
 * parent directory id, file name and size.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.entity.FileObject;

import java.util.ArrayList;
import java.util.List;

public class GetUploadObjectInfoRequest extends BaseCloudRequest {

    /**
     * Unlike the other bodies here, this field is private, and the Body's list has package access
     * rather than public.
     */
    private Body body = new Body();

    public GetUploadObjectInfoRequest(int requestId, List<FileObject> uploadFileDataList,
                                      int pagenum, int pagesize) {
        super("GetUploadObjectInfo_v2", requestId, pagenum, pagesize);
        setUploadFileData(uploadFileDataList);
    }

    /**
     * The whole list is filled before it is assigned, so the body field goes from null straight to
     * the complete list. A null input throws.
     */
    private void setUploadFileData(List<FileObject> fileDataList) {
        List<ObjectInfo> objInfoList = new ArrayList<GetUploadObjectInfoRequest.ObjectInfo>();
        for (FileObject fileData : fileDataList) {
            ObjectInfo info = new ObjectInfo();
            info.pre_dir_id = fileData.getDirId();
            info.object_name = fileData.getFileName();
            info.object_size = fileData.getFileSize();
            objInfoList.add(info);
        }
        body.object_infos = objInfoList;
    }

    private class Body {
        List<ObjectInfo> object_infos;
    }

    private class ObjectInfo {
        public String pre_dir_id;
        public String object_name;
        public double object_size;
    }
}
