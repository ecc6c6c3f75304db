/*
 * Builds a "SetScene" request whose body carries only the given scene id, passed through
 * unchanged.
 */
package com.velravik.video.sdk.platform.request;

/**
 * 向服务器提交一次该设备的布防模式
 */
public class SetSceneRequest extends BaseVideoRequest {

    public SetSceneRequest(int request_id, int scene_id) {
        super("SetScene", request_id);
        body.scene_id = scene_id;
    }

    public Body body = new Body();

    private class Body {
        public int scene_id;
    }
}
