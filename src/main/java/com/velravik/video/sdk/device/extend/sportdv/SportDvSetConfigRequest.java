/*
 * Builds the "ConfSet" command. Each enum setting is turned into its numeric code through the
 * enum's getter, volume is copied as given, and loop recording is encoded as 1 or 0.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;
import com.velravik.video.sdk.device.extend.sportdv.constant.DefogLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.ImpactLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.MicrophoneState;
import com.velravik.video.sdk.device.extend.sportdv.constant.RecordQuality;
import com.velravik.video.sdk.device.extend.sportdv.constant.ShotImageResolution;

/**
 * Summary: 设置运动相机配置参数
 */

public class SportDvSetConfigRequest extends DeviceExtendJsonRequest {
    private Body body = new Body();

    /**
     * Summary: 设置运动相机配置参数
     * 以下参数预先获取设备规格就知道是否支持 (SportDvGetDevSpecificationRequest)
     *
     * @param loopRecord true为循环录像
     */
    public SportDvSetConfigRequest(int requestId, ImpactLevel impactLevel, DefogLevel defogLevel, MicrophoneState microphoneState, int volume, ShotImageResolution shotImageResolution, RecordQuality recordQuality, boolean loopRecord) {
        this.request_id = requestId;
        this.cmd = "ConfSet";
        // Every enum argument is dereferenced, so null for any of them throws NullPointerException
        // while the request is being built.
        body.impact_level = impactLevel.getLevel();
        body.defog_level = defogLevel.getLevel();
        body.microphone = microphoneState.getState();
        body.volume = volume;
        body.image_level = shotImageResolution.getResolution();
        body.video_level = recordQuality.getQuality();
        // For example, true sends 1 and false sends 0, the same encoding that
        // SportDvGetConfigResult reads back as true only for 1.
        body.loop_record = loopRecord ? 1 : 0;

    }

    /**
     * Its fields are private and have no setters, so only code in this class, in practice this
     * constructor, fills them.
     */
    private class Body {
        private int impact_level;
        private int defog_level;
        private int microphone;
        private int volume;
        private int image_level;
        private int video_level;
        private int loop_record;
    }


}
