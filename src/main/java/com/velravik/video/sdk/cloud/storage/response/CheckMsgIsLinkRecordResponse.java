/*
 * Holds a message id together with its is_link integer value.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class CheckMsgIsLinkRecordResponse {
    public int is_link;
    public String msg_id;
}
