/*
 * Builds a web play URL from server parts for a getWebPlayUrl request and returns it through
 * getUrl.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class GetWebPlayUrlResult extends PlatformResult {
	
	private String url;
	
	public GetWebPlayUrlResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getWebPlayUrl;
	}



	/**
	 * Joins the parts as server:port/path/param, so server "s", port 80, path "p", param "q" give
	 * "s:80/p/q"; a null string part appears as "null".
	 */
	public GetWebPlayUrlResult(int requestId,
			String objectId, String server, int port, String path, String param) {
		this(requestId);
		String url = server + ":" + port + "/" + path + "/" + param;
		this.url = url;
	}
	
	public String getUrl() {
		return url;
	}
}
