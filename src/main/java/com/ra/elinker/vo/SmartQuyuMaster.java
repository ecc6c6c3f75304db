/*
 * Holds a header record with the same scene fields as SceneMaster except POSITION and STATE, plus
 * a separate NAME. RID and INDOORUNITID are int and read 0 until set; the rest are Strings.
 */
package com.ra.elinker.vo;

import java.io.Serializable;

public class SmartQuyuMaster implements Serializable{
	private String CREDATE ;
	private String ISUSED ;
	private int RID;
	private String SCENEID ;
	private String SCENENAME ;
	private int INDOORUNITID ;
	private String ICONURL ;
	private String NAME ;

	public String getICONURL() {
		return ICONURL;
	}

	/**
	 * NAME and SCENENAME are separate fields, so setting one does not update the other.
	 */
	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public void setICONURL(String iCONURL) {
		ICONURL = iCONURL;
	}

	public void setISUSED(String ISUSED) {
		this.ISUSED = ISUSED;
	}
	public String getISUSED(){
		return ISUSED;
	}
	public void setRID(int RID) {
		this.RID = RID;
	}
	
	public int getRID(){
		return RID;
	}
	
	public void setCREDATE(String CREDATE) {
		this.CREDATE = CREDATE;
	}
	
	public String getCREDATE(){
		return CREDATE;
	}
	
	public void setSCENENAME(String SCENENAME) {
		this.SCENENAME = SCENENAME;
	}
	
	public String getSCENENAME(){
		return SCENENAME;
	}
	
	public void setINDOORUNITID(int INDOORUNITID) {
		this.INDOORUNITID = INDOORUNITID;
	}
	
	public int getINDOORUNITID(){
		return INDOORUNITID;
	}

	/**
	 * SCENEID is a String, unlike the int RID, so it keeps leading zeros or letters exactly as
	 * given.
	 */
	public void setSCENEID(String SCENEID) {
		this.SCENEID = SCENEID;
	}
	
	public String getSCENEID(){
		return SCENEID;
	}

}
