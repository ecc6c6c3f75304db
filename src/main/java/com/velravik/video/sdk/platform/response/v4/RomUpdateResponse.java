/*
 * Holds the rom and wifi update result codes for one device.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述  提交主、子设备固件更新
 */

public class RomUpdateResponse {

    public int update_rom_result;
    public int update_wifi_result;
    public String device_id;
   }
