/*
 * Listener with a single no-argument method that reports a token error.
 */
package com.velravik.video.sdk.cloudplayer.listener;

public interface OnCloudRecordTokenErrorListener {
	public void onTokenError();
}
