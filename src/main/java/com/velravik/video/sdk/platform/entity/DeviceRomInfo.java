/*
 * Serializable record of a device firmware check: current and newest versions, whether an update
 * is needed, a download location, a change log, a creation time and a file digest.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * @hide
 */
public class DeviceRomInfo implements Serializable {
	private static final long serialVersionUID = 2523761413057349396L;

	private String deviceId;    // 设备Id 

    /**
     * A flag set by the caller: needUpdate() does not compare the two version strings, so it can
     * disagree with them.
     */
    private boolean needUpdate;    // 是否需要更新

    private String newestRomVersion;    // 最新Rom版本

    private String currentRomVersion;    // 当前Rom版本

    private String downUrl;    // 下载地址

    /**
     * Starts at zero, so a record whose time was never set reports 0.
     */
    private long createTime = 0l;    // 创建时间

    private String romLog;    // 更新Log

    /**
     * Kept as the given text; no code here computes or checks a digest of any downloaded file.
     */
    private String fileMd5;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean needUpdate() {
        return this.needUpdate;
    }

    public void setNewestRomVersion(String romVersion) {
        this.newestRomVersion = romVersion;
    }

    public String getNewestRomVersion() {
        return this.newestRomVersion;
    }

    public void setCurrentRomVersion(String romVersion) {
        this.currentRomVersion = romVersion;
    }

    public String getCurrentRomVersion() {
        return this.currentRomVersion;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setRomLog(String romLog) {
        this.romLog = romLog;
    }

    public String getRomLog() {
        return this.romLog;
    }

    /**
     * The setter and getter use the name downloadUrl, while the field is named downUrl.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return this.downUrl;
    }

    public void setFileMd5(String md5) {
        this.fileMd5 = md5;
    }

    public String getFileMd5() {
        return this.fileMd5;
    }

}
