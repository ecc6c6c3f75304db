/*
 * Holds a firmware check result: available version, change log, download link, checksum, creation
 * time, status and current version.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceRomCheckResponse{
    public String device_id;
    public String rom_ver;
    public String change_log;
    public String down_url;
    public String rom_md5;
    public long create_time;
    /**
     * 0 升级 　
     * 1 当前已经是最新版本
     * 2 不需要升级
     */
    public int rom_status;
    /**设备当前固件版本*/
    public String rom_cur_ver;
}
