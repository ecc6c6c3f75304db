/*
 * Builds a request for a list of device ids under the command string "HomelifeDeviceState", which
 * is spelled differently from the class name.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class HomeLifeDeviceStatetRequest extends BaseVideoRequest {

	public Body body = new Body();

	private class Body {
		public List<String> device_ids;
	}

	public HomeLifeDeviceStatetRequest(int requestId, List<String> deviceIds) {
		super("HomelifeDeviceState", requestId);
		// The list is stored by reference, so null stays null and later changes to the caller's
		// list show in the Body.
		body.device_ids = deviceIds;
	}

}
