/*
 * Lists recording quality presets, each with an integer code and a display label, and turns a code
 * back into its preset.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

public enum RecordQuality {
    VGA(1,"VGA"),Q_720_30(2,"720*30"),Q_720_60(3,"720*60"),Q_1080_30(4,"1080*30"),Q_1080_60(5,"1080*60"),
    Q_2000_30(6,"2K*30"),Q_2000_60(7,"2K*60"),
    Q_4000_30(8,"4K*30"),Q_4000_60(9,"4K*60");
    /**
     * Codes follow the order of declaration, from VGA at 1 up to Q_4000_60 at 9.
     */
    int quality;
    String description;

    RecordQuality(int quality,String description) {
        this.quality = quality;
        this.description = description;
    }

    public int getQuality() {
        return quality;
    }

    public String getDescription(){
        return description;
    }

    /**
     * Constants are tested in a different order from their declaration, with the 720 presets last.
     * Codes are distinct, so each code still matches exactly one preset: 2 falls through every
     * earlier test and returns Q_720_30.
     */
    public static RecordQuality getRecordQuality(int quality){
        if(VGA.quality == quality)
            return VGA;
        if(Q_1080_30.quality == quality)
            return Q_1080_30;
        if(Q_1080_60.quality == quality)
            return Q_1080_60;
        if(Q_2000_30.quality == quality)
            return Q_2000_30;
        if(Q_2000_60.quality == quality)
            return Q_2000_60;
        if(Q_4000_30.quality == quality)
            return Q_4000_30;
        if(Q_4000_60.quality == quality)
            return Q_4000_60;
        if(Q_720_30.quality == quality)
            return Q_720_30;
        if(Q_720_60.quality == quality)
            return Q_720_60;
        // Codes outside 1 to 9 match nothing and return null.
        return null;
    }
}
