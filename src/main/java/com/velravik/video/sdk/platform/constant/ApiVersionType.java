package com.velravik.video.sdk.platform.constant;

/**
 * Api版本
 */
public enum ApiVersionType {
	// API3
	V3,
	
	// API4
	V4,
	
	// API3和API4
	BOTH,
}
