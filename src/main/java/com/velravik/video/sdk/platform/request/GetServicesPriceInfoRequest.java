/*
 * Builds the "GetServicesPriceInfo" request from a CloudService, a time length and a Country,
 * keeping the service's id and the country's abbreviation rather than the objects themselves.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;

public class GetServicesPriceInfoRequest extends BaseVideoRequest {

	public Body body = new Body();

	private class Body {
		public int service_id;
		public int time_len;
		public String country;
	}

	public GetServicesPriceInfoRequest(int requestId, CloudService cloudService, int timeLength, Country country) {
		super("GetServicesPriceInfo", requestId);
		// cloudService and country are dereferenced directly, so null for either throws
		// NullPointerException here.
		body.service_id = cloudService.getId();
		body.time_len = timeLength;
		body.country = country.getAbbr();
	}

}
