// Stand-in for the voice/video call service's call controls (call service, not served here). There
// is no call on this machine: no video is shown and nothing rings; the speaker and microphone
// switches are kept so that the screens read back what they set.
package com.yzx.api;

import android.content.Context;
import android.view.ViewGroup;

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
    }
}
