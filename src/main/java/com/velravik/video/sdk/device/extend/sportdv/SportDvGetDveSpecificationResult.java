/*
 * Reports which camera settings the device supports. Four int fields count as supported when they
 * are nonzero. Two comma-separated code strings become arrays of ShotImageResolution and
 * RecordQuality through the enums' lookup methods.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.sportdv.constant.RecordQuality;
import com.velravik.video.sdk.device.extend.sportdv.constant.ShotImageResolution;

public class SportDvGetDveSpecificationResult extends DeviceExtendJsonResult {
    public Body body = new Body();


    public boolean isSupportImpactLevelSetting() {
        return body.impact_level != 0;
    }

    public boolean isSupportDefogLevelSetting() {
        return body.defog_level != 0;
    }

    public boolean isSupportMicSetting() {
        return body.microphone != 0;
    }

    public boolean isSupportVolumeSetting() {
        return body.volume != 0;
    }

    public ShotImageResolution[] getSupportShotImageResolutions() {
        // The string is split on commas and each piece is parsed as an integer, so "1,2" gives two
        // lookups. A null string throws NullPointerException. A piece with spaces or letters
        // throws NumberFormatException, and so does an empty string, which splits into one empty
        // piece.
        String[] images = body.image_level.split(",");
        ShotImageResolution[] shotRes = new ShotImageResolution[images.length];
        for (int i = 0; i < images.length; i++) {
            shotRes[i] = ShotImageResolution.getShotImageResolution(Integer.valueOf(images[i]));
        }
        return shotRes;
    }

    /**
     * Works like the image list, with the same failures on null, empty or non-numeric pieces.
     */
    public RecordQuality[] getSupportRecordQualitys() {
        String[] videos = body.video_level.split(",");
        RecordQuality[] recordQuas = new RecordQuality[videos.length];
        for (int i = 0; i < videos.length; i++) {
            recordQuas[i] = RecordQuality.getRecordQuality(Integer.valueOf((videos[i])));
        }
        return recordQuas;
    }

    public class Body {
        public int impact_level;
        public int defog_level;
        public int microphone;
        public int volume;
        public String image_level;
        public String video_level;
    }
}
