/*
 * Holds a list of Indoor records, each with a creation date, an int INDOORUNITID, a MAC string, a
 * state and a user ID string. Unlike the other models here, it offers no objectFromData, so the
 * caller does the parsing.
 */
package com.ra.elinker.model;

import com.ra.elinker.vo.BaseModel;

import java.util.List;

public class RsIndoor extends BaseModel{

	private List<Indoor> data;


	public List<Indoor> getData() {
		return data;
	}

	public void setData(List<Indoor> data) {
		this.data = data;
	}

	/**
	 * This is a non-static inner class, so building one by hand needs an enclosing RsIndoor
	 * instance.
	 */
	public class Indoor {

		private String CREDATE;
		private int INDOORUNITID;
		private String MAC;
		private String STATE;
		private String USERID;

		public String getCREDATE() {
			return CREDATE;
		}

		public void setCREDATE(String CREDATE) {
			this.CREDATE = CREDATE;
		}

		public int getINDOORUNITID() {
			return INDOORUNITID;
		}

		public void setINDOORUNITID(int INDOORUNITID) {
			this.INDOORUNITID = INDOORUNITID;
		}

		public String getMAC() {
			return MAC;
		}

		public void setMAC(String MAC) {
			this.MAC = MAC;
		}

		public String getSTATE() {
			return STATE;
		}

		public void setSTATE(String STATE) {
			this.STATE = STATE;
		}

		public String getUSERID() {
			return USERID;
		}

		public void setUSERID(String USERID) {
			this.USERID = USERID;
		}
	}

}
