/*
 * Returns the list of pay web servers for a getPayWebServers request along with the request id and
 * command tag.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.PayWebServer;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetPayWebServersResult extends PlatformResult {
	
	private List<PayWebServer> mPayWebServerList;

	public GetPayWebServersResult(int requestId) {
		this.reqCmd = PlatformCmd.getPayWebServers;
		this.requestId = requestId;
	}
	
	/**
	 * Sets id and tag itself instead of chaining; the id-only form leaves the list null, so
	 * getPayWebServersList can return null.
	 */
	public GetPayWebServersResult(int requestId, List<PayWebServer> webList) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getPayWebServers;
		mPayWebServerList = webList;
	}
	
	public List<PayWebServer> getPayWebServersList () {
		return mPayWebServerList;
	}
	
}
