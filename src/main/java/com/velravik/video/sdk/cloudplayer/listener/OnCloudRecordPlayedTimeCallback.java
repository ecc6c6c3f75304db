/*
 * Callback that receives a time value as a long named milliTime.
 */
package com.velravik.video.sdk.cloudplayer.listener;

/**
 * 播放时间监听器
 */
public interface OnCloudRecordPlayedTimeCallback {
    void onMillisecondTimeChanged(long milliTime);
}
