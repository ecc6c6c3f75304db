/*
 * Builds a paged "UserGetLike" request; only the paging values reach the superclass and the body
 * is an empty string.
 */
package com.velravik.video.sdk.platform.request;

public class UserGetLikeRequest extends BaseVideoRequest {
    public UserGetLikeRequest(int request_id, int page, int pageSize) {
        super("UserGetLike", request_id, page, pageSize);
    }

    public String body = "";
}
