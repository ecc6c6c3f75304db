/*
 * Holds the header that SencesSwichMaster pairs with its SwichDetail list: NAME, UID, DEVICEID and
 * TYPE, all Strings.
 */
package com.ra.elinker.vo;

public class SwichMaster {
	/**
	 * Parameter order is name, UID, device id, type; the no-argument constructor leaves all four
	 * null.
	 */
	public SwichMaster(String nAME, String uID, String dEVICEID, String tYPE) {
		super();
		NAME = nAME;
		UID = uID;
		DEVICEID = dEVICEID;
		TYPE = tYPE;
	}
	public String getDEVICEID() {
		return DEVICEID;
	}
	public void setDEVICEID(String dEVICEID) {
		DEVICEID = dEVICEID;
	}
	public SwichMaster() {
		super();
	}
	private String NAME;
	private String UID;
	private String DEVICEID;
	private String TYPE;
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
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
