/*
 * Callback interface with two no-argument notifications: playback end and playback error.
 */
package com.velravik.video.sdk.cloudplayer.listener;

public interface OnCloudRecordPlaybackStateListener {
	public void onPlaybackEnd();

	public void onPlaybackError();

}
