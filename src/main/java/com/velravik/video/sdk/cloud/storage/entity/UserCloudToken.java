/*
 * Mutable holder for cloud access credentials: a key id, a key secret, an expiry time and a token
 * string, each set and read through plain accessors.
 */
package com.velravik.video.sdk.cloud.storage.entity;

public class UserCloudToken {

    private String cloudKeyId;
    private String cloudKeySecret;
    private long cloudExpireTime;
    private String cloudToken;

    public String getCloudKeyId() {
        return cloudKeyId;
    }

    public void setCloudKeyId(String cloudKeyId) {
        this.cloudKeyId = cloudKeyId;
    }

    public String getCloudKeySecret() {
        return cloudKeySecret;
    }

    public void setCloudKeySecret(String cloudKeySecret) {
        this.cloudKeySecret = cloudKeySecret;
    }

    public long getCloudExpireTime() {
        return cloudExpireTime;
    }

    public void setCloudExpireTime(long cloudExpireTime) {
        this.cloudExpireTime = cloudExpireTime;
    }

    public String getCloudToken() {
        return cloudToken;
    }

    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }

    /**
     * Lists the four fields in declaration order as cloudKeyId, cloudKeySecret, cloudExpireTime,
     * cloudToken. Unset strings print as null and an unset expiry prints as 0.
     */
    @Override
    public String toString() {
        return "UserCloudToken [cloudKeyId=" + cloudKeyId + ", cloudKeySecret=" + cloudKeySecret
                + ", cloudExpireTime=" + cloudExpireTime + ", cloudToken=" + cloudToken + "]";
    }

}
