/*
 * Builds a paged UserGetLike command; page and page size go to the base constructor, so the body
 * stays empty.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserGetLikeRequest extends V4BaseRequest {
    public UserGetLikeRequest(int request_id, int page, int page_size) {
        super("UserGetLike", request_id, page, page_size);
    }
    public class Body{
    }
    public Body body = new Body();
}
