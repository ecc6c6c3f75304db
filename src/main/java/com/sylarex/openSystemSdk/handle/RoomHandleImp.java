/*
 * Turns a device's main type and numeric sub-type id into a localized display name taken from the
 * app's string resources. The outer switch picks a branch by main type. Several branches index an
 * enum by the sub-type id, after resetting ids at or above the enum's length to 0. The SLAVE
 * branch instead asks the shared library instance for the slave type, and creates that instance on
 * first use. Main types with a single fixed name ignore the id entirely, and anything unmatched
 * gets the generic unknown-device string, except RF315M, which falls back to the other-device
 * string.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.util.Log;

import com.sylarex.openSystemSdk.R;
import com.sylarex.openSystemSdk.data.GlobalVars;
import com.sylarex.openSystemSdk.utils.DeviceUtils;
import com.gl.CustomType;
import com.gl.DatabaseType;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.Rf315mType;
import com.gl.RoomHandleObserver;

public class RoomHandleImp extends RoomHandleObserver {

    /**
     * Every name is a resource lookup through this context, and the SLAVE branch also passes it on
     * to create the shared library instance, so it must stay usable for as long as this handler
     * is.
     */
    private Context context;

    public RoomHandleImp(Context context) {
        this.context = context;
    }

    /**
     * Builds the name in one pass with no caching, so each call repeats the resource lookup. The
     * same string resource is returned for many distinct types, so the result cannot be mapped
     * back to a unique type.
     */
    @Override
    public String getNewDeviceTypeName(DeviceMainType mainType, int deviceTypeId) {
        // Calls name() on mainType before the switch, so a null mainType throws a
        // NullPointerException here. The switch on the next line would throw on null anyway.
        Log.e("RoomHandleImp", "getNewDeviceTypeName: " + mainType.name());
        String result;
        // Each case below assigns result before breaking. Java's definite-assignment rule makes a
        // new case that forgets to set it fail to build rather than return null.
        switch (mainType) {
            case SYLAREX:
                // An id at or above the enum size is reset to 0 before the lookup. With, say, 20
                // GlDevType constants, an id of 25 is treated as id 0 and named after whatever
                // type sits first.
                if (deviceTypeId >= GlDevType.values().length) {
                    deviceTypeId = 0;
                }
                switch (DeviceUtils.glDevType(deviceTypeId)) {
                    case THINKER:
                        result = context.getString(R.string.thinker);
                        break;
                    case THINKER_MINI:
                        result = context.getString(R.string.thinker_mini);
                        break;
                    case THINKER_485:
                        result = context.getString(R.string.thinker485);
                        break;
                    case THINKER_PRO:
                        result = context.getString(R.string.thinker_pro);
                        break;
                    case SMART_PI:
                        result = context.getString(R.string.text_smart_pi);
                        break;
                    // The three plug variants share one socket label, so the name cannot tell them
                    // apart.
                    case PLUG:
                    case PLUG_FOUR:
                    case PLUG_POWER:
                        result = context.getString(R.string.text_wifi_socket);
                        break;
                    case AC_MANAGE:
                        result = context.getString(R.string.text_cen_air_control);
                        break;
                    case GAS_GUARD:
                        result = context.getString(R.string.text_gas_sensor);
                        break;
                    case THINKER_MINI_86:
                        result = context.getString(R.string.thinker_mini86);
                        break;
                    case ACCESSORY:
                        result = context.getString(R.string.text_condition_part);
                        break;
                    case LOCATION_HOST:
                        result = context.getString(R.string.text_base_host);
                        break;
                    case RGBW_BULB:
                        result = context.getString(R.string.text_color_bulb);
                        break;
                    case WIFI_CURTAIN:
                        result = context.getString(R.string.text_wifi_curtain);
                        break;
                    // All four feedback-switch gang counts share one label; the gang count is not
                    // reflected in the name.
                    case FEEDBACK_SWITCH_1:
                    case FEEDBACK_SWITCH_2:
                    case FEEDBACK_SWITCH_3:
                    case FEEDBACK_SWITCH_4:
                        result = context.getString(R.string.text_wifi_fb_switch);
                        break;
                    case RGBW_LIGHT_STRIP:
                        result = context.getString(R.string.text_light_strip);
                        break;
                    // GlDevType values with no case here, including any added to the enum later,
                    // fall back to the unknown-device string.
                    default:
                        result = context.getString(R.string.text_unknow_dev);
                        break;
                }
                break;
            case SLAVE:
                // The slave sub-type is decoded by the library's room handle rather than by
                // indexing an enum here. The shared instance is therefore created on first need;
                // without it, the next line would dereference null.
                if (GlobalVars.soLib == null) {
                    GlobalVars.soLib = SoLibraryInit.getInstance(context);
                }
                // No range reset is applied in this branch. Turning the raw id into a slave type
                // is left entirely to getSlaveType.
                switch (GlobalVars.soLib.roomHandle.getSlaveType(deviceTypeId)) {
                    case RELAY:
                        result = context.getString(R.string.text_slave_relay);
                        break;
                    case MOTION_SENSOR:
                        result = context.getString(R.string.text_ir_siner);
                        break;
                    case DOOR_SENSOR:
                        result = context.getString(R.string.text_door_siner);
                        break;
                    case SIREN:
                        result = context.getString(R.string.text_slave_siren);
                        break;
                    case AIR_CON_PANEL:
                        result = context.getString(R.string.text_slave_acpanel);
                        break;
                    case CURTAIN:
                        result = context.getString(R.string.text_slave_curtain);
                        break;
                    // Both door-lock generations map to the same door-lock label.
                    case DOORLOCK:
                    case DOORLOCK_V2:
                        result = context.getString(R.string.text_door_lock);
                        break;
                    case SMOKE_SENSOR:
                        result = context.getString(R.string.text_slave_type_smoke_sensor);
                        break;
                    case FEEDBACK_OUTLET:
                        result = context.getString(R.string.text_feedback_socket);
                        break;
                    case MACRO_KEY_1:
                    case MACRO_KEY_4:
                        result = context.getString(R.string.text_scene_pannel);
                        break;
                    case RELAY_BETTER:
                        result = context.getString(R.string.text_slave_type_battery);
                        break;
                    case SECURITY_RC:
                        result = context.getString(R.string.text_security_remote);
                        break;
                    case DIMMER_SWITCH:
                        result = context.getString(R.string.text_light_switch);
                        break;
                    // The six FB1 variants, with and without neutral wire and for one to three
                    // gangs, all collapse to one feedback-switch label.
                    case FB1_1:
                    case FB1_2:
                    case FB1_3:
                    case FB1_NEUTRAL_1:
                    case FB1_NEUTRAL_2:
                    case FB1_NEUTRAL_3:
                        result = context.getString(R.string.text_fackback_fb);
                        break;
                    case MANIPULATOR:
                        result = context.getString(R.string.text_manipulator);
                        break;
                    // Both IO module variants, with and without neutral, share one label.
                    case IO_MODULA:
                    case IO_MODULA_NEUTRAL:
                        result = context.getString(R.string.text_io_model);
                        break;
                    case WATER_LEAK_SENSOR:
                        result = context.getString(R.string.text_slave_type_waterleak_sensor);
                        break;
                    case SHAKE_SENSOR:
                        result = context.getString(R.string.text_slave_type_shake_sensor);
                        break;
                    case THI_SENSOR:
                        result = context.getString(R.string.text_slave_type_thi_sensor);
                        break;
                    case CONNECT_MODULE:
                        result = context.getString(R.string.text_slave_type_connect_module);
                        break;
                    case CARD_MODULE:
                        result = context.getString(R.string.text_slave_type_card_module);
                        break;
                    case FEEDBACK_SWITCH_WITH_SCENARIO_1:
                        result = context.getString(R.string.text_slave_type_fb_scene_switch_1);
                        break;
                    case FEEDBACK_SWITCH_WITH_SCENARIO_2:
                        result = context.getString(R.string.text_slave_type_fb_scene_switch_2);
                        break;
                    case FEEDBACK_SWITCH_WITH_SCENARIO_3:
                        result = context.getString(R.string.text_slave_type_fb_scene_switch_3);
                        break;
                    case FEEDBACK_SWITCH_4_SCENARIO_2:
                        result = context.getString(R.string.text_slave_type_fb_scene_switch_4);
                        break;
                    // Slave types not listed, such as ones getSlaveType may return for
                    // unrecognized ids, get the unknown-device string.
                    default:
                        result = context.getString(R.string.text_unknow_dev);
                        break;
                }
                break;
            case CUSTOM:
                // The same out-of-range reset as the SYLAREX branch, here against the CustomType
                // size.
                if (deviceTypeId >= CustomType.values().length) {
                    deviceTypeId = 0;
                }
                // Logs the resolved custom type at error level on every call. It runs after the
                // reset, so the index is already below the enum length.
                Log.e("CustomType", "" + CustomType.values()[deviceTypeId].name());
                switch (CustomType.values()[deviceTypeId]) {
                    case TV:
                        result = context.getString(R.string.text_tv);
                        break;
                    case CURTAIN:
                        result = context.getString(R.string.text_curtain);
                        break;
                    case FAN:
                        result = context.getString(R.string.text_fan);
                        break;
                    case SOUNDBOX:
                        result = context.getString(R.string.text_sound_box);
                        break;
                    case STB:
                        result = context.getString(R.string.text_stb);
                        break;
                    case AC:
                        result = context.getString(R.string.text_ac);
                        break;
                    case RC_LIGHT:
                        result = context.getString(R.string.text_rc_light);
                        break;
                    case IPTV:
                        result = context.getString(R.string.text_iptv);
                        break;
                    case AC_FAN:
                        result = context.getString(R.string.text_ac_fan);
                        break;
                    case PROJECTOR:
                        result = context.getString(R.string.text_projector);
                        break;
                    case AIR_PURIFIER:
                        result = context.getString(R.string.text_air_purifire);
                        break;
                    case ONE_KEY:
                        result = context.getString(R.string.text_one_key);
                        break;
                    // CUSTOM appears both as the main type and as a member of CustomType; this
                    // inner case is the user-defined custom remote.
                    case CUSTOM:
                        result = context.getString(R.string.text_custom);
                        break;
                    default:
                        result = context.getString(R.string.text_unknow_dev);
                        break;
                }
                break;
            // Only four database sub-types get a specific name; every other in-range id lands on
            // the unknown-device default.
            case DATABASE:
                if (deviceTypeId >= DatabaseType.values().length) {
                    deviceTypeId = 0;
                }
                switch (DatabaseType.values()[deviceTypeId]) {
                    case TV:
                        result = context.getString(R.string.text_tv);
                        break;
                    case STB:
                        result = context.getString(R.string.text_stb);
                        break;
                    case AC:
                        result = context.getString(R.string.text_ac);
                        break;
                    case IPTV:
                        result = context.getString(R.string.text_iptv);
                        break;
                    default:
                        result = context.getString(R.string.text_unknow_dev);
                        break;
                }
                break;
            // Each main type from here to GUOGEE has one fixed name, and the deviceTypeId argument
            // is not consulted. getResources().getString is the same lookup as context.getString.
            case DOORBELL:
                result = context.getResources().getString(R.string.text_doorbell_default_name);
                break;
            // AIR_CON reuses the central air-control string also returned for the SYLAREX
            // AC_MANAGE sub-type.
            case AIR_CON:
                result = context.getResources().getString(R.string.text_cen_air_control);
                break;
            case MT:
                result = context.getResources().getString(R.string.text_mt_air_switch);
                break;
            case BGM:
                result = context.getResources().getString(R.string.text_jdplay_speaker);
                break;
            case CAMERA:
                result = context.getResources().getString(R.string.text_camera_default_name);
                break;
            case GUOGEE:
                result = context.getResources().getString(R.string.text_hotel_music_panel);
                break;
            case RF315M:
                // The same reset against the Rf315mType size applies before indexing.
                if (deviceTypeId >= Rf315mType.values().length) {
                    deviceTypeId = 0;
                }
                switch (Rf315mType.values()[deviceTypeId]) {
                    case WATER_LEAK:
                        result = context.getString(R.string.text_rf315m_water_leak);
                        break;
                    case SHAKE:
                        result = context.getString(R.string.text_rf315m_shake);
                        break;
                    case DOOR:
                        result = context.getString(R.string.text_rf315m_door);
                        break;
                    case SOS:
                        result = context.getString(R.string.text_rf315m_sos);
                        break;
                    case PIR:
                        result = context.getString(R.string.text_rf315m_pir);
                        break;
                    case GAS:
                        result = context.getString(R.string.text_rf315m_gas);
                        break;
                    case SMOKE:
                        result = context.getString(R.string.text_rf315m_smoke);
                        break;
                    // Unlike the other branches, unlisted RF315M sensors are named with the
                    // other-device string, not the unknown-device one.
                    default:
                        result = context.getString(R.string.text_other_dev);
                        break;
                }
                break;
            // UNKNOWN and any main type not listed above both resolve to the unknown-device
            // string.
            case UNKNOWN:
                result = context.getResources().getString(R.string.text_unknow_dev);
                break;
            default:
                result = context.getResources().getString(R.string.text_unknow_dev);
        }
        return result;
    }

}
