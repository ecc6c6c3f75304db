/*
 * Extends BaseModel with a list of Access records, each holding ten String fields whose getters
 * and setters store and return values as given. Access is a non-static inner class, so every
 * Access instance is tied to an enclosing OpenDoorAccess and is built as outer.new Access(); any
 * code that creates instances reflectively needs that outer object.
 */
package com.ra.elinker.vo;

import java.util.List;

public class OpenDoorAccess extends BaseModel {

    /**
     * Null until setData is called; the setter keeps the list reference it receives rather than a
     * copy.
     */
    private List<Access> data;

    public List<Access> getData() {
        return data;
    }

    public void setData(List<Access> data) {
        this.data = data;
    }

    public class Access {
        /**
         * All ten fields are Strings, ids and CREDATE included, so numeric or date comparisons
         * need an explicit parse, and any unset field reads as null.
         */
        private String RID;
        private String TYPE;
        private String LOCKID;
        private String CREDATE;
        private String CARDNO;
        private String LOCKNAME;
        private String TEMPKEYID;
        private String USERID;
        private String COMMUNITYID;
        private String UNITID;

        public String getUNITID() {
            return UNITID;
        }

        public void setUNITID(String UNITID) {
            this.UNITID = UNITID;
        }

        public String getCOMMUNITYID() {
            return COMMUNITYID;
        }

        public void setCOMMUNITYID(String COMMUNITYID) {
            this.COMMUNITYID = COMMUNITYID;
        }

        public String getUSERID() {
            return USERID;
        }

        public void setUSERID(String USERID) {
            this.USERID = USERID;
        }

        public String getLOCKNAME() {
            return LOCKNAME;
        }

        public void setLOCKNAME(String LOCKNAME) {
            this.LOCKNAME = LOCKNAME;
        }

        public String getTEMPKEYID() {
            return TEMPKEYID;
        }

        public void setTEMPKEYID(String TEMPKEYID) {
            this.TEMPKEYID = TEMPKEYID;
        }

        public String getRID() {
            return RID;
        }

        public void setRID(String RID) {
            this.RID = RID;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getLOCKID() {
            return LOCKID;
        }

        public void setLOCKID(String LOCKID) {
            this.LOCKID = LOCKID;
        }

        public String getCREDATE() {
            return CREDATE;
        }

        public void setCREDATE(String CREDATE) {
            this.CREDATE = CREDATE;
        }

        public String getCARDNO() {
            return CARDNO;
        }

        public void setCARDNO(String CARDNO) {
            this.CARDNO = CARDNO;
        }
    }
}
