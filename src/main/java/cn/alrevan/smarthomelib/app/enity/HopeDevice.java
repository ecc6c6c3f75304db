/*
 * Describes one device through string fields for its identity, name, type, room, owner, share
 * count, parent, ownership flag and online flag, plus a string-to-string table of its state. It
 * also marks itself with the HOPE_DEVICE type inherited from Device.
 */
package cn.alrevan.smarthomelib.app.enity;

import java.io.Serializable;
import java.util.Hashtable;

public class HopeDevice extends Device implements Serializable {

	String Id;
	String Name;
	/**
	 * The type is kept as a string here, unlike the int codes held by DeviceType and Device.
	 */
	String DeviceType;
	String Room;
	String Owner;
	String ShareCount;
	String ParentId;
	String IsOwner;
	String IsOnline;
	/**
	 * Hashtable rejects null keys and null values. The getter returns this same table, so changes
	 * made through it alter the device.
	 */
	Hashtable<String, String> DeviceState;


	/**
	 * Setting the type again here keeps every new HopeDevice at HOPE_DEVICE, whatever Device's own
	 * initial value is.
	 */
	public HopeDevice() {
		setDevice_type(Device.HOPE_DEVICE);
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(String deviceType) {
		DeviceType = deviceType;
	}

	public String getRoom() {
		return Room;
	}

	public void setRoom(String room) {
		Room = room;
	}

	public String getOwner() {
		return Owner;
	}

	public void setOwner(String owner) {
		Owner = owner;
	}

	public String getShareCount() {
		return ShareCount;
	}

	public void setShareCount(String shareCount) {
		ShareCount = shareCount;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	public String getIsOwner() {
		return IsOwner;
	}

	public void setIsOwner(String isOwner) {
		IsOwner = isOwner;
	}

	public String getIsOnline() {
		return IsOnline;
	}

	public void setIsOnline(String isOnline) {
		IsOnline = isOnline;
	}


	public Hashtable<String, String> getDeviceState() {
		return DeviceState;
	}

	public void setDeviceState(Hashtable<String, String> deviceState) {
		DeviceState = deviceState;
	}      

	/**
	 * Fields are concatenated directly, so unset fields print as null and DeviceState prints
	 * through Hashtable's own toString.
	 */
	@Override
	public String toString() {
		return "HopeDevice [Id=" + Id + ", Name=" + Name + ", DeviceType="
				+ DeviceType + ", Room=" + Room + ", Owner=" + Owner
				+ ", ShareCount=" + ShareCount + ", ParentId=" + ParentId
				+ ", IsOwner=" + IsOwner + ", IsOnline=" + IsOnline
				+ ", DeviceState=" + DeviceState + "]";
	}
}
