/*
 * Serializable holder for the details needed to locate one stored object: bucket, host name,
 * object id, site path and cloud object name, each set and read through plain accessors.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import java.io.Serializable;

public class DownLoadObjectInfo implements Serializable {
    private String bucket;
    private String hostName;
    private String objectId;
    private String sitePath;
    private String cloudObjectName;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCloudObjectName() {
        return cloudObjectName;
    }

    public void setCloudObjectName(String cloudObjectName) {
        this.cloudObjectName = cloudObjectName;
    }

    public String getSitePath() {
        return sitePath;
    }

    public void setSitePath(String sitePath) {
        this.sitePath = sitePath;
    }

    /**
     * Prints the five fields in the order objectId, cloudObjectName, hostName, bucket, sitePath. A
     * field never set prints as the text null, because string concatenation writes a null
     * reference that way.
     */
    @Override
    public String toString() {
        return "DownLoadObjectInfo [objectId=" + objectId + ", cloudObjectName="
                + cloudObjectName + ", hostName=" + hostName + ", bucket=" + bucket
                + ", sitePath=" + sitePath + "]";
    }

}
