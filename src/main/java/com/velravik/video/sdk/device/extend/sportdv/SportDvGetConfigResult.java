/*
 * Holds the camera settings as plain integers in a public body and converts each one when asked.
 * Impact, defog, microphone, image and video codes go through their enum lookup methods. Volume is
 * returned as it is. Loop recording reads as true only when its value is 1.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.sportdv.constant.DefogLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.ImpactLevel;
import com.velravik.video.sdk.device.extend.sportdv.constant.MicrophoneState;
import com.velravik.video.sdk.device.extend.sportdv.constant.RecordQuality;
import com.velravik.video.sdk.device.extend.sportdv.constant.ShotImageResolution;

public class SportDvGetConfigResult extends DeviceExtendJsonResult {
    public Body body = new Body();

    public ImpactLevel getImpactLevel(){
        return ImpactLevel.getImpactLevel(body.impact_level);
    }

    public DefogLevel getDefogLevel(){
        return DefogLevel.getDefogLevel(body.defog_level);
    }

    public MicrophoneState getMicrophoneState(){
        return MicrophoneState.getMicrophoneState(body.microphone);
    }

    public int getVolume(){
        return body.volume;
    }

    public ShotImageResolution getShotImageResolution(){
        return ShotImageResolution.getShotImageResolution(body.image_level);
    }

    public RecordQuality getRecordQuqQuality(){
        return RecordQuality.getRecordQuality(body.video_level);
    }

    /**
     * Any value other than 1, such as 0 or 2, gives false.
     */
    public boolean isLoopRecord(){
        return body.loop_record == 1;
    }

    /**
     * Every field starts at 0, so reading before the body is filled passes 0 to each lookup.
     */
    public class Body{
        public int impact_level;
        public int defog_level;
        public int microphone;
        public int volume;
        public int image_level;
        public int video_level;
        public int loop_record;
    }
}
