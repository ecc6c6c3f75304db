/*
 * Carries the reply to the getDevMsgAbstract platform command, tagged with its request id. The
 * payload is a map from string keys to DeviceMsgAbstractInfo entries.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceMsgAbstractInfo;

import java.util.Map;

public class GetDevMsgAbstractResult extends PlatformResult{
	private Map<String,DeviceMsgAbstractInfo> map;
	
	/**
	 * Leaves the map null, so getDevMsgAbstractMap returns null and callers must check before
	 * iterating.
	 */
	public GetDevMsgAbstractResult(int requestId){
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDevMsgAbstract;
	}
	public GetDevMsgAbstractResult(int requestId,Map<String,DeviceMsgAbstractInfo> map){
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDevMsgAbstract;
		this.map = map;
	}
	public Map<String,DeviceMsgAbstractInfo> getDevMsgAbstractMap(){
		return map;
	}
}
