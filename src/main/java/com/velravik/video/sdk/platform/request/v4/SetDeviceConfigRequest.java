/*
 * Builds a "SetDeviceConfig" request holding a device id and a config string.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetDeviceConfigRequest extends V4BaseRequest {
	public Body body = new Body();

	public SetDeviceConfigRequest(int request_id, String device_id, String device_config) {
		super("SetDeviceConfig", request_id);
		body.device_id = device_id;
		// Copying through StringBuilder turns a null device_config into the text "null".
		body.device_config = new StringBuilder().append(device_config).toString();
	}

	public class Body {
		String device_id;
		String device_config;
	}
}
