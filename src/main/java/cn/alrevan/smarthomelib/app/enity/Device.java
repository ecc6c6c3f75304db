/*
 * Base type for device records. It carries a numeric device type that starts at the HOPE_DEVICE
 * constant, 0, and the setter can replace it.
 */
package cn.alrevan.smarthomelib.app.enity;

import java.io.Serializable;

public class Device implements Serializable {
	private static final long serialVersionUID = -2439526046977687187L;
	public static int HOPE_DEVICE = 0;
	public static int HIKVISION_DEVICE = 2000;
	public int device_type = HOPE_DEVICE;

	public int getDevice_type() {
		return device_type;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

}
