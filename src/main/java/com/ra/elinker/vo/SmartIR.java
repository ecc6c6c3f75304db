/*
 * Combines one SmartIRMaster with a list of KeyModelDetail items; Java serialization of this
 * object also writes the master and each list element, so those must be serializable as well.
 */
package com.ra.elinker.vo;

import com.ra.elinker.model.KeyModelDetail;

import java.io.Serializable;
import java.util.List;

public class SmartIR implements Serializable{
	private SmartIRMaster master;
	
	private List<KeyModelDetail> detail;

	public List<KeyModelDetail> getDetail() {
		return detail;
	}

	public void setDetail(List<KeyModelDetail> detail) {
		this.detail = detail;
	}

	public SmartIRMaster getMaster() {
		return master;
	}

	public void setMaster(SmartIRMaster master) {
		this.master = master;
	}
}
