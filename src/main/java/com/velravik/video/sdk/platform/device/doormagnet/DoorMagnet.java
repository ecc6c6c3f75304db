/*
 * Declares a device subtype of SuperDevice that adds no fields or methods of its own, only a
 * serial version id.
 */
package com.velravik.video.sdk.platform.device.doormagnet;

import com.velravik.video.sdk.platform.device.superdevice.SuperDevice;

/**
 * 门磁
 */

public class DoorMagnet extends SuperDevice {
    private static final long serialVersionUID = -8414199339263369324L;
}
