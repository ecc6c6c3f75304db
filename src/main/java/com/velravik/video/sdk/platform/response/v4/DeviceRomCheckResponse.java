/*
 * Holds firmware check results for a device and, in the wifi_ prefixed fields, a second board;
 * both groups have the same status, time, log and version layout.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述  检测是否有新wifi 板 子设备固件升级
 */

public class DeviceRomCheckResponse {

    public int rom_status;
    public long create_time;
    public String change_log;
    public String rom_cur_ver;
    public String rom_ver;
    public String device_id;
    public int wifi_rom_status;
    public long wifi_create_time;
    public String wifi_change_log;
    public String wifi_rom_cur_ver;
    public String wifi_rom_ver;
    public String wifi_device_id;
}
