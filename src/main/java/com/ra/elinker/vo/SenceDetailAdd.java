/*
 * Carries one detail entry of a scene as five String fields, set either one by one through setters
 * or together through the full constructor.
 */
package com.ra.elinker.vo;

public class SenceDetailAdd {
	private String SCENENAME;
	private String UID;
	private String STATE;
	private String DELAYTIME;
	private String DEVICEID;
	public SenceDetailAdd() {
		super();
	}
	public String getSCENENAME() {
		return SCENENAME;
	}
	public void setSCENENAME(String sCENENAME) {
		SCENENAME = sCENENAME;
	}
	public String getUID() {
		return UID;
	}
	public void setUID(String uID) {
		UID = uID;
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
	public String getDEVICEID() {
		return DEVICEID;
	}
	public void setDEVICEID(String dEVICEID) {
		DEVICEID = dEVICEID;
	}
	/**
	 * All five parameters are String, so swapping two arguments still compiles; keep the order
	 * scene name, UID, state, delay time, device id.
	 */
	public SenceDetailAdd(String sCENENAME, String uID, String sTATE,
			String dELAYTIME , String DEVICEID) {
		super();
		SCENENAME = sCENENAME;
		UID = uID;
		STATE = sTATE;
		DELAYTIME = dELAYTIME;
		this.DEVICEID = DEVICEID;
	}
	
}
