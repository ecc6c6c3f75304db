/*
 * Describes one controllable device as a flat set of String fields plus an int INDOORUNITID,
 * exposed through getters and setters with no checks or derived values. SmartQuyu groups several
 * of these under one SmartQuyuMaster. INDOORUNITID is an int here, while SmartIRMaster keeps the
 * same name as a String, so moving the value between them needs a conversion.
 */
package com.ra.elinker.vo;

import java.io.Serializable;

public class SmartControl implements Serializable {
	/**
	 * DEVICESTATUS, DEVICESTATE and STATE are three separate fields; setting one leaves the others
	 * untouched.
	 */
	private String DEVICESTATUS;
	private int INDOORUNITID;
	private String DEVICESTATE;
	private String DEVICEID;
	private String DEVICENAME;
	private String BATTERY;
	private String AREANAME;
	private String TEP;
	private String HUMIDITY;
	private String TAMPER;
	private String NAME;
	private String STATE;
	private String CREDATE;
	private String REMARKS;
	/**
	 * CELLID is declared below its accessors, but field order in the source does not affect them.
	 */
	public String getCELLID() {
		return CELLID;
	}
	public void setCELLID(String cELLID) {
		CELLID = cELLID;
	}
	private String CELLID;
	private String DELAYTIME;
	private String ICON;
	
	
	public String getICON() {
		return ICON;
	}
	public void setICON(String iCON) {
		ICON = iCON;
	}
	public String getDELAYTIME() {
		return DELAYTIME;
	}
	public void setDELAYTIME(String dELAYTIME) {
		DELAYTIME = dELAYTIME;
	}
	public String getSTATE() {
		return STATE;
	}
	/**
	 * getIcon and setIcon read and write the same ICON field as getICON and setICON, so whichever
	 * setter runs last wins. A bean-property mapper would see two properties, ICON and icon,
	 * backed by one value.
	 */
	public String getIcon() {
		return ICON;
	}
	public void setIcon(String ICON) {
		this.ICON = ICON;
	}
	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}
	public String getAREANAME() {
		return AREANAME;
	}
	public void setAREANAME(String aREANAME) {
		AREANAME = aREANAME;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getTEP() {
		return TEP;
	}
	public void setTEP(String tEP) {
		TEP = tEP;
	}
	public String getHUMIDITY() {
		return HUMIDITY;
	}
	public void setHUMIDITY(String hUMIDITY) {
		HUMIDITY = hUMIDITY;
	}
	public String getBATTERY() {
		return BATTERY;
	}
	public void setBATTERY(String bATTERY) {
		BATTERY = bATTERY;
	}
	public String getTAMPER() {
		return TAMPER;
	}
	public void setTAMPER(String tAMPER) {
		TAMPER = tAMPER;
	}
	public void setCREDATE(String CREDATE) {
		this.CREDATE = CREDATE;
	}
	public String getCREDATE(){
		return CREDATE;
	}
	public String getREMARKS() {
		return REMARKS;
	}
	public void setREMARKS(String rEMARKS) {
		REMARKS = rEMARKS;
	}
	public void setDEVICEID(String DEVICEID) {
		this.DEVICEID = DEVICEID;
	}
	public String getDEVICEID(){
		return DEVICEID;
	}
	public void setDEVICENAME(String DEVICENAME) {
		this.DEVICENAME = DEVICENAME;
	}
	public String getDEVICENAME(){
		return DEVICENAME;
	}
	public void setDEVICESTATE(String DEVICESTATE) {
		this.DEVICESTATE = DEVICESTATE;
	}
	public String getDEVICESTATE(){
		return DEVICESTATE;
	}
	public void setDEVICESTATUS(String DEVICESTATUS) {
		this.DEVICESTATUS = DEVICESTATUS;
	}
	public String getDEVICESTATUS(){
		return DEVICESTATUS;
	}
	public void setINDOORUNITID(int INDOORUNITID) {
		this.INDOORUNITID = INDOORUNITID;
	}
	public int getINDOORUNITID(){
		return INDOORUNITID;
	}
	/**
	 * IP, TYPE and UID are declared among the accessors but behave like the other fields and are
	 * null until set.
	 */
	private String IP;
	public void setIP(String IP) {
		this.IP = IP;
	}
	public String getIP(){
		return IP;
	}
	private String TYPE;
	public void setTYPE(String TYPE) {
		this.TYPE = TYPE;
	}
	public String getTYPE(){
		return TYPE;
	}
	private String UID;
	public void setUID(String UID) {
		this.UID = UID;
	}
	public String getUID(){
		return UID;
	}
	

}
