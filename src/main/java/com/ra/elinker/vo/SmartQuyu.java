/*
 * Groups one SmartQuyuMaster header with an ArrayList of SmartControl devices; because it is
 * Serializable, the header and every listed device are written along with it.
 */
package com.ra.elinker.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class SmartQuyu implements Serializable{
	private SmartQuyuMaster master;
	private ArrayList<SmartControl> detail;

	public void setMaster(SmartQuyuMaster master) {
		this.master = master;
	}
	
	public SmartQuyuMaster getMaster() {
		return master;
	}
	
	public void setDetail(ArrayList<SmartControl> detail) {
		this.detail = detail;
	}
	
	public ArrayList<SmartControl> getDetail(){
		return detail;
	}
}
