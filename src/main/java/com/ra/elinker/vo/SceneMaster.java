/*
 * Holds one scene record as plain fields with paired accessors and no behavior; every value is a
 * String except RID and INDOORUNITID, which are int and read as 0 until set. Because the class is
 * Serializable, Java serialization writes each of these non-transient fields along with the
 * object.
 */
package com.ra.elinker.vo;

import java.io.Serializable;

public class SceneMaster implements Serializable{
	private String CREDATE ;//创建日期
	private String ICONURL ;
	private String ISUSED ;
	private int RID ;
	private String SCENEID ;
	private String SCENENAME ;
	private int INDOORUNITID ;
	private String POSITION;
	private String STATE ;
	
	/**
	 * STATE has mixed-case accessors, so a bean-property mapper sees the name "state" while a
	 * field-based mapper sees STATE.
	 */
	public String getState() {
		return STATE;
	}
	public void setState(String state) {
		STATE = state;
	}
	public String getICONURL() {
		return ICONURL;
	}
	public void setICONURL(String iCONURL) {
		ICONURL = iCONURL;
	}
	public String getPOSITION() {
		return POSITION;
	}
	public void setPOSITION(String pOSITION) {
		POSITION = pOSITION;
	}
	public void setISUSED(String ISUSED) {
		this.ISUSED = ISUSED;
	}
	public String getSCENEID() {
		return SCENEID;
	}
	public void setSCENEID(String sCENEID) {
		SCENEID = sCENEID;
	}
	public String getISUSED() {
		return ISUSED;
	}
	public void setRID(int RID) {
		this.RID = RID;
	}
	public int getRID(){
		return RID;
	}
	public String getCREDATE() {
		return CREDATE;
	}
	public void setCREDATE(String cREDATE) {
		CREDATE = cREDATE;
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
}
