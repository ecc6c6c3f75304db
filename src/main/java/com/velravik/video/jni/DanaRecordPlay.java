/*
 * Wraps a native player for a recorded video file. The caller sets the file path, the video and
 * audio receivers and an optional state listener, then calls initRecordPlay, which hands the path
 * and each receiver to native code. After that, recordPlay starts playback; recordSeekTo,
 * pauseRecordPlay, resumeRecordPlay and getRecordFileInfo act on the session; destoryRecordPlay
 * releases it. Each of these except destoryRecordPlay first checks recordSession and does nothing
 * while it holds INVALID_VALUE (0).
 */
package com.velravik.video.jni;

import android.text.TextUtils;

import com.velravik.video.sdk.device.entity.Connection;

/**
 * 设备录像文件播放
 *
 */
public class DanaRecordPlay {
	
	/**
	 * Native session marker; 0 means no session, and the guarded methods below return early while
	 * it is 0.
	 */
	private long recordSession = 0;
	
	/**
	 * Serves both as the "no session" value and as the success code, since each native int call
	 * below counts as successful only when it returns 0.
	 */
	private static final int INVALID_VALUE = 0;
	
	private OnRecordPlayStateListener mRecordPlayStateListener;
	private String mRecordFilePath;
	private Connection.RawLiveVideoReceiver mVideoReceiver;
    private Connection.LiveAudioReceiver mAudioReceiver;
    
    
    public void setRecordFilePath(String recordFilePath) {
		mRecordFilePath = recordFilePath;
	}
    
	public void setVideoReceiver(Connection.RawLiveVideoReceiver videoReceiver) {
		mVideoReceiver = videoReceiver;
	}

	public void setAudioReceiver(Connection.LiveAudioReceiver audioReceiver) {
		mAudioReceiver = audioReceiver;
	}

	public void setOnRecordPlayStateListener(OnRecordPlayStateListener recordPlayStateListener){
		mRecordPlayStateListener = recordPlayStateListener;
	}
	
	/**
	 * Order matters: the path is checked first, then native init runs, then both receivers are
	 * handed over, which are required, and last the listener, which is optional. A false return
	 * for a null receiver comes after nativeInitRecordPlay has already succeeded and does not undo
	 * it; destoryRecordPlay is the call here that reaches native teardown.
	 */
	public boolean initRecordPlay(){
		if(TextUtils.isEmpty(mRecordFilePath)){
			return false;
		}
		
		int ret = nativeInitRecordPlay(mRecordFilePath);
		// Any nonzero native result counts as failure; for example, a return of -1 gives false
		// before any receiver is passed on.
		if (ret != INVALID_VALUE) {
			return false;
		}
		
		if(mVideoReceiver == null){
			return false;
		}
		nativeSetVideoReceiver(mVideoReceiver);
		if(mAudioReceiver == null){
			return false;
		}
		nativeSetAudioReceiver(mAudioReceiver);
		
		if(mRecordPlayStateListener != null){
			nativeSetRecordPlayStateListener(mRecordPlayStateListener);
		}
		return true;
	}
	
	public boolean recordPlay(){
		if(recordSession == INVALID_VALUE){
			return false;
		}
		
		int ret = nativeStartPlay();
		return (ret == INVALID_VALUE);
	}
	
	public RecordFileInfo getRecordFileInfo(){
		if(recordSession == INVALID_VALUE){
			return null;
		}
		
		// Returns null rather than an empty info when there is no session, so callers must check
		// for null.
		return nativeGetRecordFileInfo();
	}
	
	/**
	 * Not guarded by recordSession, so it reaches native code even when no session exists.
	 */
	public void destoryRecordPlay(){
		nativeDestoryRecordPlay();
	}
	
	/**
	 * timeStamp is passed to native code unchanged, so its unit is whatever that code expects;
	 * like recordPlay, true means the native call returned 0.
	 */
	public boolean recordSeekTo(int timeStamp){
		if(recordSession == INVALID_VALUE){
			return false;
		}
		
		int ret = nativeRecordSeekTo(timeStamp);
		return (ret == INVALID_VALUE);
	}
	
	public void pauseRecordPlay(){
		if(recordSession == INVALID_VALUE){
			return;
		}
		
		nativePauseRecordPlay();
	}
	
	public void resumeRecordPlay(){
		if(recordSession == INVALID_VALUE){
			return;
		}
		
		nativeResumeRecordPlay();
	}
	
	private native int nativeInitRecordPlay(String recordPath);
    private native int nativeStartPlay();
	private native RecordFileInfo nativeGetRecordFileInfo();
	private native void nativeDestoryRecordPlay();
	private native int nativeRecordSeekTo(int timeStamp);
	private native void nativeSetVideoReceiver(Connection.RawLiveVideoReceiver videoReceiver);
	private native void nativeSetAudioReceiver(Connection.LiveAudioReceiver audioReceiver);
	private native void nativePauseRecordPlay();
	private native void nativeResumeRecordPlay();
	private native void nativeSetRecordPlayStateListener(OnRecordPlayStateListener onRecordPlayStateListener);
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	public static interface OnRecordPlayStateListener{
		void onRecordPlaySeekPause();
		void onRecordPlaySeekReplay();
		void onRecordPlayingEnd();
		void onRecordPlayingError();
	}
	
	/**
	 * Snapshot of file metadata returned by nativeGetRecordFileInfo; the fields have no setters,
	 * and the getters return them unchanged.
	 */
	public static class RecordFileInfo{
		String host;
		String deviceName;
		int channel;
		int channelNum;
		String channelName;
		int startTime;
		int endTime;
		int duration;
		int fileLength;
		int samplesPerSec;
		int bitsPerSample;
		int writing;
		
		public String getHost() {
			return host;
		}
		
		public String getDeviceName() {
			return deviceName;
		}
		
		public int getChannel() {
			return channel;
		}
		
		public int getChannelNum() {
			return channelNum;
		}
		
		public String getChannelName() {
			return channelName;
		}
		
		public int getStartTime() {
			return startTime;
		}
		
		public int getEndTime() {
			return endTime;
		}
		
		public int getFileLength() {
			return fileLength;
		}
		
		public int getDuration() {
			return duration;
		}
		
		public int getSamplesPerSec() {
			return samplesPerSec;
		}
		
		public int getBitsPerSample() {
			return bitsPerSample;
		}
		
		public int getWriting() {
			return writing;
		}
	}
}
