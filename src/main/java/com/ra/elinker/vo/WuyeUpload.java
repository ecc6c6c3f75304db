/*
 * Holds the five String fields of an upload, but four accessors use names that differ from their
 * fields: content for description, point for pointid, task for taskid and imagePath for imagepath.
 */
package com.ra.elinker.vo;

public class WuyeUpload {
	private String description;
	private String address;
	private String pointid;
	private String taskid;
	private String imagepath;
	
	/**
	 * Because of these names, a field-based serializer writes the key description while a
	 * bean-property serializer writes content for the same value.
	 */
	public String getContent() {
		return description;
	}
	public void setContent(String content) {
		this.description = content;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPoint() {
		return pointid;
	}
	public void setPoint(String point) {
		this.pointid = point;
	}
	public String getTask() {
		return taskid;
	}
	public void setTask(String task) {
		this.taskid = task;
	}
	public String getImagePath() {
		return imagepath;
	}
	public void setImagePath(String imagePath) {
		this.imagepath = imagePath;
	}
	
}
