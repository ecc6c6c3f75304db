/*
 * Maps the integer air-quality grades 1 to 4 to named constants and back.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum AirQuality {
    EXCELLENT(1),//优秀
    GOOD(2),//良好
    MIDDLE(3),//中等
    WORSE(4);//恶劣

    private int quality;

    AirQuality(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * Checks each constant's code in turn. Any other value, such as 0 or 5, returns null, so
     * callers must handle null.
     */
    public static AirQuality getAirQuality(int qualite) {
        if (qualite == EXCELLENT.quality) {
            return EXCELLENT;
        } else if (qualite == GOOD.quality) {
            return GOOD;
        } else if (qualite == MIDDLE.quality) {
            return MIDDLE;
        } else if (qualite == WORSE.quality) {
            return WORSE;
        }
        return null;
    }
}
