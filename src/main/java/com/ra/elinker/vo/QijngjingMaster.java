/*
 * Holds one scene entry as six String fields with plain accessors, built either empty or from its
 * name, used flag and id.
 */
package com.ra.elinker.vo;

public class QijngjingMaster {

	private String ICONURL;
	private String ISBF;
	private String TYPE;
    private String SCENENAME;
    private String ISUSED;
    private String SCENEID;

    public String getICONURL() {
		return ICONURL;
	}

	/**
	 * The parameters differ from the fields only in letter case, and Java names are
	 * case-sensitive, so ICONURL = iCONURL assigns the field without needing this.
	 */
	public void setICONURL(String iCONURL) {
		ICONURL = iCONURL;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getISBF() {
		return ISBF;
	}

	public void setISBF(String iSBF) {
		ISBF = iSBF;
	}

	/**
	 * Declaring the three-argument constructor removes the implicit no-argument one, so this empty
	 * constructor is what keeps new QijngjingMaster() compiling.
	 */
	public QijngjingMaster() {
	}

	public String getSCENENAME() {
        return SCENENAME;
    }

    public void setSCENENAME(String SCENENAME) {
        this.SCENENAME = SCENENAME;
    }

    public String getISUSED() {
        return ISUSED;
    }

    public void setISUSED(String ISUSED) {
        this.ISUSED = ISUSED;
    }

    public String getSCENEID() {
        return SCENEID;
    }

    public void setSCENEID(String SCENEID) {
        this.SCENEID = SCENEID;
    }

    /**
     * ICONURL, ISBF and TYPE are left null here and must be set through their setters.
     */
    public QijngjingMaster(String SCENENAME, String ISUSED, String SCENEID) {
        this.SCENENAME = SCENENAME;
        this.ISUSED = ISUSED;
        this.SCENEID = SCENEID;
    }

}
