/*
 * Bundles one QijngjingMaster with a list of SenceDetailAdd entries so both travel as a single
 * object.
 */
package com.ra.elinker.vo;

import java.util.ArrayList;

public class SencesMasterAdd {
	private QijngjingMaster master;
	private ArrayList<SenceDetailAdd> detail;
	public SencesMasterAdd() {
		super();
	}
	/**
	 * Both references are stored as given, so later changes to the caller's list show up here.
	 */
	public SencesMasterAdd(QijngjingMaster master,
			ArrayList<SenceDetailAdd> detail) {
		super();
		this.master = master;
		this.detail = detail;
	}
	public QijngjingMaster getMaster() {
		return master;
	}
	public void setMaster(QijngjingMaster master) {
		this.master = master;
	}
	public ArrayList<SenceDetailAdd> getDetail() {
		return detail;
	}
	public void setDetail(ArrayList<SenceDetailAdd> detail) {
		this.detail = detail;
	}
	
	
}
