/*
 * Adds only a private int count to what its parent holds.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

public class SportDvDeleteSDRecordResult extends DeviceExtendJsonResult {
    private int count;
}
