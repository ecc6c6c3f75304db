/*
 * Describes one entry in a SencesSwichMaster detail list, with five String fields set through the
 * constructor or the setters.
 */
package com.ra.elinker.vo;

public class SwichDetail {
	
	/**
	 * All arguments are String and are assigned in the order type, scene name, EXEUID, state,
	 * delay time; a swapped pair compiles without warning.
	 */
	public SwichDetail(String tYPE, String sCENENAME, String eXEUID,
			String sTATE, String dELAYTIME) {
		super();
		TYPE = tYPE;
		SCENENAME = sCENENAME;
		EXEUID = eXEUID;
		STATE = sTATE;
		DELAYTIME = dELAYTIME;
	}
	public SwichDetail() {
		super();
	}
	private String TYPE;
	private String SCENENAME;
	private String EXEUID;
	private String STATE;
	/**
	 * DELAYTIME is stored as text, and nothing here checks that it is numeric.
	 */
	private String DELAYTIME;
	
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getSCENENAME() {
		return SCENENAME;
	}
	public void setSCENENAME(String sCENENAME) {
		SCENENAME = sCENENAME;
	}
	public String getEXEUID() {
		return EXEUID;
	}
	public void setEXEUID(String eXEUID) {
		EXEUID = eXEUID;
	}
	public String getSTATE() {
		return STATE;
	}
	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}
	public String getDELAYTIME() {
		return DELAYTIME;
	}
	public void setDELAYTIME(String dELAYTIME) {
		DELAYTIME = dELAYTIME;
	}
	
}
