/*
 * Defines PermitVersionType, whose three values name V3, V4 or both API versions.
 */
package com.velravik.video.sdk.utils;

import com.velravik.video.sdk.platform.constant.ApiVersionType;

public class ApiVersionUtil {

	public ApiVersionType getSuportApiVersionType(String cmd,
			ApiVersionType defaultType) {

		return null;

	}

	public enum PermitVersionType {

		V3, V4, BOTH

	}

}
