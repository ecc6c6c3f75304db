package com.velravik.video.sdk.cloud.storage.entity;

public class FileObjectInfo {
	private String fileName;
	private String cloudFileName;
	private String sitePath;
	private String bucket;
	private String hostName;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getCloudFileName() {
		return cloudFileName;
	}

	public void setCloudFileName(String cloudFileName) {
		this.cloudFileName = cloudFileName;
	}

	public String getSitePath() {
		return sitePath;
	}

	public void setSitePath(String sitePath) {
		this.sitePath = sitePath;
	}

	public String getBucket() {
		return bucket;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
}
