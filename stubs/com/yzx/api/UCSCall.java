// Stand-in for the voice/video call service's call controls (call service, not served here). No
// voice or video flows on this machine and nothing rings; the speaker and microphone switches are
// kept so that the screens read back what they set. Hanging up ends the call: the connection
// service reports it (ACTION_DIAL_STATE, state UCSService.CALL_HUNG_UP).
package com.yzx.api;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.yzx.tool.UIDfineAction;

public final class UCSCall {
    private static boolean speakerOn;
    private static boolean micMute;

    private UCSCall() {
    }

    public static void initCameraConfig(Context context, ViewGroup remote, ViewGroup local) {
    }

    public static void switchVideoMode(UCSCameraType type) {
    }

    public static void refreshCamera(UCSCameraType type, UCSFrameType frame) {
    }

    public static void closeCamera(UCSCameraType type) {
    }

    public static boolean isCameraPreviewStatu(Context context) {
        return false;
    }

    public static void videoCapture(UCSCameraType type, String fileName, String path) {
    }

    public static void stopCallRinging(Context context) {
    }

    public static void stopRinging(Context context) {
    }

    public static void setSpeakerphone(Context context, boolean on) {
        speakerOn = on;
    }

    public static boolean isSpeakerphoneOn(Context context) {
        return speakerOn;
    }

    public static void setMicMute(boolean mute) {
        micMute = mute;
    }

    public static boolean isMicMute() {
        return micMute;
    }

    public static void hangUp(String callId) {
        if (UCSService.running != null) {
            UCSService.running.sendBroadcast(new Intent(UIDfineAction.ACTION_DIAL_STATE).putExtra("state", UCSService.CALL_HUNG_UP));
        }
    }
}
