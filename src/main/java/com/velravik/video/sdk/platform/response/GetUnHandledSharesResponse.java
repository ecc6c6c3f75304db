/*
 * Carries one pending device-share record whose package-private fields are read through getters
 * only, since no setters exist.
 */
package com.velravik.video.sdk.platform.response;

public class GetUnHandledSharesResponse {
    String sn;
    String device_id;
    String like_name;
    String owner_name;
    String owner_like_name;
    int device_type;
    int channel_num;
    String class_code;

    /**
     * Each getter returns the field as stored, which is null or 0 if it was never assigned.
     */
    public String getDevice_id() {
        return device_id;
    }

    public String getLike_name() {
        return like_name;
    }

    public String getSn() {

        return sn;
    }

    public int getDevice_type() {
        return device_type;
    }

    public int getChannel_num() {
        return channel_num;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getOwner_like_name() {
        return owner_like_name;
    }

    public String getClass_code() {
        return class_code;
    }

}
