/*
 * Holds four public string fields, each set once by the constructor in parameter order and open to
 * direct reassignment afterwards.
 */
package com.ra.elinker.model;

public class KeyModelDetail {

    public   String ETKEY;
    public   String NAME;
    public   String UID;
    public  String STATE;
	public KeyModelDetail(String eTKEY, String nAME, String uID, String sTATE) {
		this.ETKEY=eTKEY;
		this.NAME=nAME;
		this.UID=uID;
		this.STATE=sTATE;
	}

}
