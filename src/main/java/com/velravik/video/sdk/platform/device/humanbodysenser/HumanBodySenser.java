/*
 * Declares a device type that adds nothing to SuperDevice beyond its own serialization id.
 */
package com.velravik.video.sdk.platform.device.humanbodysenser;

import com.velravik.video.sdk.platform.device.superdevice.SuperDevice;

/**
 * 人体传感器
 * <p>文件: HumanBodySenser.java
 */
public class HumanBodySenser extends SuperDevice {

    private static final long serialVersionUID = -8414199339263369324L;

}
