/*
 * Holds a private body, null at construction, whose one field is an image string.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * Summary: 获取预置点图片
 */

public class GetPresetPointImageResult extends DeviceExtendJsonResult {
    private Body body;


    class Body{
        String image;
    }
}
