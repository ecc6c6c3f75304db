/*
 * Holds the reply to a checkMsgIsLinkRecord request, pairing the request id and command tag with a
 * map from string keys to boolean flags.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.Map;

public class CheckMsgIsLinkRecordResult extends PlatformResult {

	private Map<String, Boolean> isLinkRecordMap;
	
	public CheckMsgIsLinkRecordResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.checkMsgIsLinkRecord;
	}
	
	/**
	 * Reuses the id-only constructor for the tag, then keeps the map reference; without this form
	 * getIsLinkRecordMap returns null.
	 */
	public CheckMsgIsLinkRecordResult(int requestId,
			Map<String, Boolean> isLinkRecordMap) {
		this(requestId);
		this.isLinkRecordMap = isLinkRecordMap;
	}
	
	public Map<String, Boolean> getIsLinkRecordMap() {
		return isLinkRecordMap;
	}

}
