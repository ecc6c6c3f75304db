package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CountryCode;

import java.util.List;

/**
 * 获取国家代码结果
 */
public class GetCountryCodesResult extends PlatformResult {
	private List<CountryCode> countryCodes;

	public GetCountryCodesResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.getCountryCodes;
	}

	public GetCountryCodesResult(int requestId, List<CountryCode> countryCodes) {
		this(requestId);
		this.countryCodes = countryCodes;
	}

	public List<CountryCode> getCountryCodes() {
		return countryCodes;
	}
}
