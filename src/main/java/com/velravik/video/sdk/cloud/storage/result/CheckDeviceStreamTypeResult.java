/*
 * Wraps the reply to a checkDeviceStreamType request: the request id, the command tag and a map
 * from string keys to cloud record storage types, read back through getCheckDeviceStream.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.Map;

public class CheckDeviceStreamTypeResult extends PlatformResult{

	private Map<String,CloudRecordStorageType> streamType;
	
	public CheckDeviceStreamTypeResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.checkDeviceStreamType;
	}
	
	/**
	 * Chains to the id-only form so the command tag is set first, then stores the map reference as
	 * given; a result built with only an id returns null from getCheckDeviceStream.
	 */
	public CheckDeviceStreamTypeResult(int requestId,
			Map<String, CloudRecordStorageType> streamType) {
		this(requestId);
		this.streamType = streamType;
	}
	
	public Map<String,CloudRecordStorageType> getCheckDeviceStream() { 
		return streamType;
	}
}
