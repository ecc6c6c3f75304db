/*
 * Builds a request named SysPushSetRead: the sequence goes to the base request and the id into the
 * nested body.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SysPushSetReadRequest extends V4BaseRequest {

    public Body body = new Body();

    public SysPushSetReadRequest(int sequence, int id) {
        super("SysPushSetRead", sequence);

        body.id = id;
    }

    private class Body {
        public int id;
    }
}
