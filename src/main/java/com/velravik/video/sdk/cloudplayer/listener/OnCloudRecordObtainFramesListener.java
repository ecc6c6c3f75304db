package com.velravik.video.sdk.cloudplayer.listener;

import com.velravik.video.jni.CloudPlayback;

public interface OnCloudRecordObtainFramesListener {
	/**
	 * 
	 * @param name  帧名称
	 * @param info  帧数据
	 * @return  true  结束接收数据
	 */
	public boolean onObtainFrameDatasCallback(String name, CloudPlayback.RecordFrameData info);

	/**
	 * Called with the address whose frames could not be obtained.
	 */
	public void onObtainFailed(String url);
}
