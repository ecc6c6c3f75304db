/*
 * Builds a "SysPushSetRead" request whose body holds a single integer id taken straight from the
 * caller.
 */
package com.velravik.video.sdk.platform.request;

/**
 * 设置某条未读AP是否已读
 */
public class SysPushSetReadRequest extends BaseVideoRequest {

    public Body body = new Body();

    public SysPushSetReadRequest(int requestId, int id) {
        super("SysPushSetRead", requestId);
        body.id = id;
    }

    private class Body {
        public int id;
    }
}
