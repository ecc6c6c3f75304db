/*
 * Builds the "GetSceneDeviceState" request for one scene id; total_num and index go to the
 * four-argument base constructor, not into the Body.
 */
package com.velravik.video.sdk.platform.request;

public class GetSceneDeviceStateRequest extends BaseVideoRequest {

	public Body body = new Body();

	private class Body {
		public int scene_id;
	}

	public GetSceneDeviceStateRequest(int requestId, int scene_id, int total_num, int index) {
		super("GetSceneDeviceState", requestId, total_num, index);
		body.scene_id = scene_id;
	}

}
