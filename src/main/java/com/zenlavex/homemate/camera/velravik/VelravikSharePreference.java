/*
 * Stores and reads camera settings in the private "ViHome_SPF" SharedPreferences file through
 * static helpers. The stored values are Velravik credentials per family, the recording frame rate
 * and the video quality per device, the selected tab of the recording screen per family, and one
 * sound flag. Every getter returns its default when the context is null, and every setter does
 * nothing in that case. Writes use commit, which saves synchronously before returning.
 */
package com.zenlavex.homemate.camera.velravik;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlavex.homemate.model.velravik.VelravikGetTokenBean;
import com.zenlavex.homemate.util.StringUtil;

public class VelravikSharePreference {
    //accessToken
    public static final String ACCESSTOKEN = "accessToken";
    //tokenSecret
    public static final String TOKENSECRET = "tokenSecret";
    //velravik uid
    public static final String VELRAVIK_UID = "danaUID";
    // user name
    public static final String VELRAVIK_USERNAME = "danaUserName";
    /**
     * This key is used as it stands, without a family or device prefix, so one sound setting
     * covers all cameras.
     */
    public static final String VELRAVIK_CAMERA_AUDIO_KEY = "VELRAVIK_CAMERA_AUDIO_KEY";

    /**
     * Appended to the device id to build the quality key. For example, device "cam1" on wifi gives
     * "cam1wifi", and otherwise "cam1gprs".
     */
    private static String WIFI = "wifi";
    private static String GPRS = "gprs";
    /**
     * Placed before the family id with no separator, so family "f1" gives the key "tabf1".
     */
    private static String VIDEO_RECORD_TAB_KEY = "tab";

    /**
     * 得到大拿uid
     *
     * @param context
     * @return
     */
    public static String getVelravikUid(Context context, String familyId) {
        // The empty string is returned when the context is null or no value is stored.
        String velravikUid = "";
        if (null != context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            // Keys have the form familyId + "-" + name; for example, family "f1" reads
            // "f1-danaUID".
            velravikUid = sharedPreferences.getString(familyId + "-" + VELRAVIK_UID, "");
        }
        return velravikUid;
    }


    /**
     * 根据不同家庭获取当前大拿的access token
     *
     * @param context
     * @return
     */
    public static String getVelravikAccessTokenByFamilyId(Context context, String familyId) {
        String accessToken = "";
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            // Uses the same key pattern as the uid, for example "f1-accessToken".
            accessToken = sharedPreferences.getString(familyId + "-" + ACCESSTOKEN, "");
        }
        return accessToken;

    }

    /**
     * 设置大拿的accessToken
     *
     * @param context
     * @param velravikGetTokenBean
     */
    public static void setVelravikAccessTokenByFamilyId(Context context, VelravikGetTokenBean velravikGetTokenBean, String familyId) {
        // The stored token is read first so that the write below can depend on whether one already
        // exists.
        String accessToken = getVelravikAccessTokenByFamilyId(context, familyId);

        // Values are written only when no token is stored yet for this family. Once a token is
        // saved, later calls leave all four values as they are.
        if (TextUtils.isEmpty(accessToken) && context != null && null != velravikGetTokenBean) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // All four values go through one editor, so the single commit below saves them
            // together.
            editor.putString(familyId + "-" + VELRAVIK_USERNAME, velravikGetTokenBean.getDanaUserName());
            editor.putString(familyId + "-" + VELRAVIK_UID, velravikGetTokenBean.getDanaUID());
            editor.putString(familyId + "-" + ACCESSTOKEN, velravikGetTokenBean.getAccessToken());
            editor.putString(familyId + "-" + TOKENSECRET, velravikGetTokenBean.getTokenSecret());
            editor.commit();
        }
    }

    /**
     * 设置录制帧率
     *
     * @param context
     * @param frame
     */
    public static void setPictureFrame(Context context, String deviceId, int frame) {
        String key = deviceId + "_PictureFrame";

        // Frame values of 0 or below are not written, and any stored value stays.
        if (context != null && !StringUtil.isEmpty(key) && frame > 0) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putInt(key, frame);
            editor.commit();
        }
    }

    /**
     * 得到录制帧率
     *
     * @param context
     * @param deviceId
     */
    public static int getPictureFrame(Context context, String deviceId) {
        String key = deviceId + "_PictureFrame";
        // 60 is returned when the context is null or nothing is stored under
        // "deviceId_PictureFrame".
        int result = 60;
        if (context != null && !StringUtil.isEmpty(key)) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            result = sharedPreferences.getInt(key, 60);
        }

        return result;
    }

    /**
     * 设置录像界面的tab状态
     *
     * @param context
     * @param tab
     */
    public static void setRecordFragmentTab(Context context, String familyId, int tab) {

        // Without a context nothing is written.
        if (context != null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putInt(VIDEO_RECORD_TAB_KEY + familyId, tab);
            editor.commit();
        }
    }

    /**
     * 得到录像界面的tab状态
     *
     * @param context
     * @param familyId
     * @return
     */
    public static int getRecordFragmentTab(Context context, String familyId) {
        // Tab 0 is the default when the context is null or the family has no stored tab.
        int result = 0;

        if (context != null) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            result = sharedPreferences.getInt(VIDEO_RECORD_TAB_KEY + familyId, 0);
        }
        return result;
    }


    /**
     * 设置视频播放质量
     *
     * @param context
     * @param bitRate
     * @param isWifi
     */
    public static void setVideoQuality(Context context, String deviceId, int bitRate, boolean isWifi) {
        // Wifi and non-wifi rates are stored under separate keys, so each device keeps two
        // independent values.
        String key = isWifi ? (deviceId + WIFI) : (deviceId + GPRS);

        // Rates of 0 or below are ignored.
        if (context != null && !StringUtil.isEmpty(key) && bitRate > 0) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putInt(key, bitRate);
            editor.commit();
        }
    }

    /**
     * 得到视频播放质量 gprs默认60   wifi默认90
     *
     * @param context
     * @param isWifi
     */
    public static int getVideoQuality(Context context, String deviceId, boolean isWifi) {
        String key = isWifi ? (deviceId + WIFI) : (deviceId + GPRS);
        int defaultValue = isWifi ? 90 : 60;
        // Worked example: getVideoQuality(ctx, "cam1", true) reads "cam1wifi" and returns 90 when
        // nothing is stored there.
        int result = defaultValue;
        if (context != null && !StringUtil.isEmpty(key)) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            result = sharedPreferences.getInt(key, defaultValue);
        }

        return result;
    }


    /**
     * 保存摄像头是否打开声音
     *
     * @param context
     * @param isOpen
     */
    public static void saveVelravikCameraAudioState(Context context, boolean isOpen) {
        if (null != context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(VELRAVIK_CAMERA_AUDIO_KEY, isOpen);
            editor.commit();
        }
    }

    /**
     * 获取摄像头是否打开声音
     *
     * @param context
     */
    public static boolean getVelravikCameraAudioState(Context context) {
        // Sound is reported as off when there is no context or no stored value.
        boolean isOpen = false;
        if (null != context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            isOpen = sharedPreferences.getBoolean(VELRAVIK_CAMERA_AUDIO_KEY, isOpen);
        }
        return isOpen;
    }
}
