/*
 * Forces the system screen brightness into manual mode at full level 255 and later writes back the
 * mode and level read just before. setOnNightMode must run before setOffNightMode; otherwise the
 * restore writes the field defaults of zero.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.provider.Settings;

public class ScreenModeUtils {

    private int savedBrightnessMode;
    private int savedBrightness;

    private Context context;

    public ScreenModeUtils(Context context){
        this.context=context;
    }

    private void setBrightnessMode(int flag) {
        try {
            // Failures, such as lacking permission to write system settings, are caught and only
            // printed, so callers never learn whether the change took effect.
            Settings.System.putInt(context.getContentResolver(),"screen_brightness_mode",flag);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void setBrightness(int brightness) {
        try {
            Settings.System.putInt(context.getContentResolver(),"screen_brightness",brightness);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private int getBrightnessMode() {
        // If the read fails, 0 is saved as the mode, and a later restore writes that value back.
        int bMode=0;
        try {
            bMode = Settings.System.getInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE);
        }catch (Exception e){

        }
        savedBrightnessMode=bMode;
        return bMode;
    }

    private int getBrightness() {
        // If the read fails, 255 is saved, so a later restore keeps full brightness.
        int defVal = 255; // 0-255
        int bNess=defVal;
        try {
            bNess = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        }catch (Exception e){

        }
        savedBrightness=bNess;
        return bNess;
    }



    public void setOffNightMode() {
        setBrightnessMode(savedBrightnessMode);
        setBrightness(savedBrightness);
    }

    public void setOnNightMode() {
        getBrightnessMode();
        getBrightness();

        setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        setBrightness(255);
    }



}
