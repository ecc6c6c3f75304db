/*
 * Builds a "UserDeviceList" request: page and pageSize go to the four-argument superclass
 * constructor, while the body holds only the number that GetType.getNum returns.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.GetType;

/**
 * 用户设备列表  此接口用来获取用户下的设备列表。该列表包含了用户下设备的信息
 */
public class UserDeviceListRequest extends BaseVideoRequest {

    public Body body = new Body();

    public UserDeviceListRequest(int requestId, GetType getType, int page, int pageSize) {
        super("UserDeviceList", requestId, page, pageSize);
        body.get_type = getType.getNum();
    }

    private class Body {
        public int get_type;
    }
}
