/*
 * Smoke detector device type, with no behaviour beyond SuperDevice.
 */
package com.velravik.video.sdk.platform.device.smokedetector;

import com.velravik.video.sdk.platform.device.superdevice.SuperDevice;

/**
 * 烟雾报警器
 */
public class SmokeDetector extends SuperDevice {
    private static final long serialVersionUID = -8414199339263369324L;
}
