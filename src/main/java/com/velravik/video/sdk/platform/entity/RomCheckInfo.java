/*
 * Serializable result of a ROM update check for one device. It holds whether an update exists, the
 * newest and current version strings, creation time, change log, download link and the file's MD5.
 * Fields are protected, so subclasses can read them directly, and public access goes through plain
 * getters and setters with no checks.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

public class RomCheckInfo implements Serializable{
	protected String deviceId;
	protected boolean hasUpdate;
	protected String newestRomVersion;
	protected String currentRomVersion;
	protected long createTime;
	protected String changeLog;
	protected String downUrl;
	protected String fileMd5;
	
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	/**
	 * Returns false when the flag was never set.
	 */
	public boolean isHasUpdate() {
		return hasUpdate;
	}
	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
	
	public String getNewestRomVersion() {
		return newestRomVersion;
	}
	public void setNewestRomVersion(String newestRomVersion) {
		this.newestRomVersion = newestRomVersion;
	}
	public void setCurrentRomVersion(String currentRomVersion) {
		this.currentRomVersion = currentRomVersion;
	}
	public String getCurrentRomVersion(){
		return currentRomVersion;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getChangeLog() {
		return changeLog;
	}

	public void setChangeLog(String changeLog) {
		this.changeLog = changeLog;
	}

	/**
	 * The downUrl field is set and read under the name DownloadUrl.
	 */
	public void setDownloadUrl(String downUrl){
		this.downUrl = downUrl;
	}
	public String getDownloadUrl(){
		return downUrl;
	}
	/**
	 * The MD5 string is stored exactly as given; nothing here computes it or compares it with a
	 * file.
	 */
	public void setFileMd5(String fileMd5){
		this.fileMd5 = fileMd5;
	}
	public String getFileMd5(){
		return fileMd5;
	}
}
