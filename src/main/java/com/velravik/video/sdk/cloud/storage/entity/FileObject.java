package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;

public class FileObject {
	private int isPublic;
	private String id;
	private String fileName;
	private String dirId;
	private double fileSize;
	private FileObjectType fileType;
	private String suffix;
	private long createTime;
	private String cloudObjectName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDirId() {
		return dirId;
	}

	public void setDirId(String dirId) {
		this.dirId = dirId;
	}

	public double getFileSize() {
		return fileSize;
	}

	public void setFileSize(double fileSize) {
		this.fileSize = fileSize;
	}

	public FileObjectType getFileType() {
		return fileType;
	}

	public void setFileType(FileObjectType fileType) {
		this.fileType = fileType;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getCloudObjectName() {
		return cloudObjectName;
	}

	public void setCloudObjectName(String cloudObjectName) {
		this.cloudObjectName = cloudObjectName;
	}

	public int getIsPublic() {
		return isPublic;
	}
}
