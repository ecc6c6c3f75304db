/*
 * Adds no members, so it carries only what DeviceExtendJsonResult holds.
 */
package com.velravik.video.sdk.device.extend.garagedoor;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

public class GarageDoorControlResult extends DeviceExtendJsonResult {
}
