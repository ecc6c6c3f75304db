/*
 * Adds no members, so it carries only what DeviceExtendJsonResult holds.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

public class SetDefensePresetPointResult extends DeviceExtendJsonResult {
}
