/*
 * Builds the ObjectAdd request from a local FileObject, plus the cloud-side file id, site URL and
 * site path that the caller supplies.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.entity.FileObject;

public class ObjectAddRequest extends BaseCloudRequest {
    public Body body = new Body();

    public ObjectAddRequest(int requestId, FileObject fileObject,
                            String fileId, String siteUrl, String sitePath) {
        super("ObjectAdd", requestId);
        body.pre_dir_id = fileObject.getDirId();
        body.object_name = fileObject.getFileName();
        // The file type must be non-null because its number is read, and the file suffix is sent
        // in the flag field.
        body.object_type = fileObject.getFileType().getNum();
        // The fileId argument is sent as cloud_object_name, not as an id field.
        body.cloud_object_name = fileId;
        body.object_size = fileObject.getFileSize();
        body.flag = fileObject.getSuffix();
        body.site_url = siteUrl;
        body.site_path = sitePath;
    }

    private class Body {
        public String pre_dir_id;
        public String object_name;
        public long object_type;
        public String cloud_object_name;
        public double object_size;
        public String flag;
        public String site_url;
        public String site_path;
    }

}
