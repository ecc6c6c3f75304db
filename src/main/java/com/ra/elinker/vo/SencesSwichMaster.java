/*
 * Pairs one SwichMaster with an ArrayList of SwichDetail entries, created empty and filled by
 * setters, or filled in one constructor call.
 */
package com.ra.elinker.vo;

import java.util.ArrayList;

public class SencesSwichMaster {
	private SwichMaster master;
	private ArrayList<SwichDetail> detail;
	public SencesSwichMaster() {
		super();
	}
	
	/**
	 * The list reference is kept rather than copied, and a null list stays null.
	 */
	public SencesSwichMaster(SwichMaster master, ArrayList<SwichDetail> detail) {
		super();
		this.master = master;
		this.detail = detail;
	}

	public SwichMaster getMaster() {
		return master;
	}
	public void setMaster(SwichMaster master) {
		this.master = master;
	}
	public ArrayList<SwichDetail> getDetail() {
		return detail;
	}
	public void setDetail(ArrayList<SwichDetail> detail) {
		this.detail = detail;
	}
	
	
}
