/*
 * Models a login response parsed with Gson: a top-level code and msg, plus a nested DataBean whose
 * fields are bound to upper-case JSON keys by @SerializedName. Gson reads and writes the fields
 * directly, so the getters and setters serve only the rest of the app and play no part in parsing.
 * Changing an annotation value changes which JSON key fills a field, while renaming the Java field
 * or its accessors does not.
 */
package com.tencent.liteav.model;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    /**
     * Declared as String, so Gson also accepts a numeric JSON code and stores its text; compare it
     * with equals, not ==.
     */
    private String code;
    private String msg;
    /**
     * Stays null when the response has no data key or holds JSON null there, so callers must check
     * it before reading any DataBean field.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static so that Gson can create it without an enclosing LoginData instance.
     */
    public static class DataBean {

        /**
         * Fields typed Object take whatever Gson's default mapping yields: null, a String, a
         * Double for any number, or a List or map for nested JSON, so check the runtime type
         * before casting.
         */
        @SerializedName("ADSQYID")
        private Object aDSQYID;
        @SerializedName("LOCKPOSITION")
        private String lOCKPOSITION;
        /**
         * Primitive int fields keep 0 when the key is missing or holds JSON null, because Gson
         * does not assign null to primitives, so 0 cannot be told apart from an absent value.
         */
        @SerializedName("CELLID")
        private int cELLID;
        @SerializedName("COMMUNITYNAME")
        private String cOMMUNITYNAME;
        @SerializedName("LOCKNAME")
        private String lOCKNAME;
        @SerializedName("LOCKID")
        private int lOCKID;
        @SerializedName("COMMUNITYID")
        private int cOMMUNITYID;
        @SerializedName("CELLREQD")
        private Object cELLREQD;
        @SerializedName("DISTRICTID")
        private Object dISTRICTID;
        @SerializedName("BLOCKNAME")
        private Object bLOCKNAME;
        @SerializedName("ISCALL")
        private int iSCALL;
        @SerializedName("BLOCKID")
        private Object bLOCKID;
        @SerializedName("CELLNAME")
        private Object cELLNAME;
        @SerializedName("LOGINTOKEN")
        private String lOGINTOKEN;
        @SerializedName("LOCKMAC")
        private String lOCKMAC;

        /**
         * Accessor names keep each field's lower-case first letter, so calling code must use this
         * exact spelling.
         */
        public Object getaDSQYID() {
            return aDSQYID;
        }

        public void setaDSQYID(Object aDSQYID) {
            this.aDSQYID = aDSQYID;
        }

        public int getcOMMUNITYID() {
            return cOMMUNITYID;
        }

        public void setcOMMUNITYID(int cOMMUNITYID) {
            this.cOMMUNITYID = cOMMUNITYID;
        }

        public String getlOCKNAME() {
            return lOCKNAME;
        }

        public void setlOCKNAME(String lOCKNAME) {
            this.lOCKNAME = lOCKNAME;
        }

        public Object getcELLREQD() {
            return cELLREQD;
        }

        public void setcELLREQD(Object cELLREQD) {
            this.cELLREQD = cELLREQD;
        }

        public int getiSCALL() {
            return iSCALL;
        }

        public void setiSCALL(int iSCALL) {
            this.iSCALL = iSCALL;
        }

        public Object getbLOCKID() {
            return bLOCKID;
        }

        public void setbLOCKID(Object bLOCKID) {
            this.bLOCKID = bLOCKID;
        }

        public Object getcELLNAME() {
            return cELLNAME;
        }

        public void setcELLNAME(Object cELLNAME) {
            this.cELLNAME = cELLNAME;
        }

        public Object getdISTRICTID() {
            return dISTRICTID;
        }

        public void setdISTRICTID(Object dISTRICTID) {
            this.dISTRICTID = dISTRICTID;
        }

        public String getcOMMUNITYNAME() {
            return cOMMUNITYNAME;
        }

        public void setcOMMUNITYNAME(String cOMMUNITYNAME) {
            this.cOMMUNITYNAME = cOMMUNITYNAME;
        }

        public int getlOCKID() {
            return lOCKID;
        }

        public void setlOCKID(int lOCKID) {
            this.lOCKID = lOCKID;
        }

        public String getlOGINTOKEN() {
            return lOGINTOKEN;
        }

        public void setlOGINTOKEN(String lOGINTOKEN) {
            this.lOGINTOKEN = lOGINTOKEN;
        }

        public int getcELLID() {
            return cELLID;
        }

        public void setcELLID(int cELLID) {
            this.cELLID = cELLID;
        }

        public String getlOCKPOSITION() {
            return lOCKPOSITION;
        }

        public void setlOCKPOSITION(String lOCKPOSITION) {
            this.lOCKPOSITION = lOCKPOSITION;
        }

        public Object getbLOCKNAME() {
            return bLOCKNAME;
        }

        public void setbLOCKNAME(Object bLOCKNAME) {
            this.bLOCKNAME = bLOCKNAME;
        }

        public String getlOCKMAC() {
            return lOCKMAC;
        }

        public void setlOCKMAC(String lOCKMAC) {
            this.lOCKMAC = lOCKMAC;
        }
    }
}
