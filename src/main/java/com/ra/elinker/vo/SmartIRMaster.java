/*
 * Holds the header fields of a SmartIR entry, all as Strings, with plain getters and setters.
 */
package com.ra.elinker.vo;

import java.io.Serializable;

public class SmartIRMaster implements Serializable{
	private String STATE;
	private String ICON;
	private String NAME;
	private String UID;
	private String CELLID;
	/**
	 * INDOORUNITID is a String here but an int in SmartControl and SmartQuyuMaster. A value such
	 * as "12" must be parsed when moving between them, and Integer.parseInt throws
	 * NumberFormatException on non-numeric text.
	 */
	private String INDOORUNITID;
	private String TYPE;
	
	public String getCELLID() {
		return CELLID;
	}
	public void setCELLID(String cELLID) {
		CELLID = cELLID;
	}
	public String getICON() {
		return ICON;
	}
	public void setICON(String iCON) {
		ICON = iCON;
	}
	public String getINDOORUNITID() {
		return INDOORUNITID;
	}
	public void setINDOORUNITID(String iNDOORUNITID) {
		INDOORUNITID = iNDOORUNITID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getSTATE() {
		return STATE;
	}
	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}
	public String getUID() {
		return UID;
	}
	public void setUID(String uID) {
		UID = uID;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	
	
}
