/*
 * Builds a "SetSceneDeviceState" request that pairs a scene id with per-device states. The
 * constructor walks the given DeviceWorkState list in order and turns each entry into a DeviceInfo
 * holding the device id and the number of its work state.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.DeviceWorkState;
import com.velravik.video.sdk.platform.entity.Scene;

import java.util.ArrayList;
import java.util.List;

public class SetSceneDeviceStateRequest extends BaseVideoRequest {

    public SetSceneDeviceStateRequest(int request_id, Scene scene, List<DeviceWorkState> deviceWorkStates) {
        super("SetSceneDeviceState", request_id);
        body.scene_id = scene.getId();
        // A new list is always created, so an empty input gives an empty device_info rather than
        // null; a null input list throws in the loop.
        body.device_info = new ArrayList<>();
        for (DeviceWorkState deviceWorkState : deviceWorkStates) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.device_id = deviceWorkState.getDeviceId();
            deviceInfo.device_state = deviceWorkState.getWorkState().getNum();
            body.device_info.add(deviceInfo);
        }
    }

    public Body body = new Body();

    private class Body {
        public int scene_id;
        public List<DeviceInfo> device_info;
    }

    private class DeviceInfo {
        public String device_id;
        public int device_state;
    }
}
