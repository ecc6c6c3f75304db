/*
 * Receives camera open failures and each raw preview frame from SuperIdCamera.
 */
package com.fendetia.facesdk.view.iml;

import android.hardware.Camera;

/**
 * 定义相机回调
 */

public interface FaceCheckCameraListener{
	void initCameraFail();

	void onPreviewFrameCallBack(byte[] data, Camera camera);
}
