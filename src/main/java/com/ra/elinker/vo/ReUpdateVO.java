/*
 * Extends BaseModel with a single UpdateVO, not a list, holding ten String fields. Both classes
 * override toString so the whole object prints on one line: the outer toString concatenates data,
 * which calls UpdateVO.toString, so printing the outer object prints every inner field. UpdateVO
 * is a non-static inner class, so each instance belongs to an enclosing ReUpdateVO.
 */
package com.ra.elinker.vo;

public class ReUpdateVO extends BaseModel {

    private UpdateVO data;

    @Override
    public String toString() {
        // String concatenation turns a null data into the text null, so an unset value prints as
        // ReUpdateVO{data=null} rather than throwing.
        return "ReUpdateVO{" +
                "data=" + data +
                '}';
    }

    public UpdateVO getData() {
        return data;
    }

    public void setData(UpdateVO data) {
        this.data = data;
    }

    public class UpdateVO {
        /**
         * SIZE, VERSIONNUMBER and CREDATE are Strings, so comparing them with compareTo compares
         * text: "10" sorts before "9".
         */
        private String AUTOJPUSH;
        private String SIZE;
        private String VERSIONNUMBER;
        private String CREBYNAME;
        private String CREBY;
        private String RID;
        private String TYPE;
        private String URL;
        private String MEMO;
        private String CREDATE;

        @Override
        public String toString() {
            // Each field is wrapped in single quotes and a null field prints as 'null'; with only
            // VERSIONNUMBER set to "2" the text begins UpdateVO{AUTOJPUSH='null', SIZE='null',
            // VERSIONNUMBER='2'. A newly added field appears here only if it is added to this
            // chain.
            return "UpdateVO{" +
                    "AUTOJPUSH='" + AUTOJPUSH + '\'' +
                    ", SIZE='" + SIZE + '\'' +
                    ", VERSIONNUMBER='" + VERSIONNUMBER + '\'' +
                    ", CREBYNAME='" + CREBYNAME + '\'' +
                    ", CREBY='" + CREBY + '\'' +
                    ", RID='" + RID + '\'' +
                    ", TYPE='" + TYPE + '\'' +
                    ", URL='" + URL + '\'' +
                    ", MEMO='" + MEMO + '\'' +
                    ", CREDATE='" + CREDATE + '\'' +
                    '}';
        }

        public String getAUTOJPUSH() {
            return AUTOJPUSH;
        }

        public void setAUTOJPUSH(String AUTOJPUSH) {
            this.AUTOJPUSH = AUTOJPUSH;
        }

        public String getSIZE() {
            return SIZE;
        }

        public void setSIZE(String SIZE) {
            this.SIZE = SIZE;
        }

        public String getVERSIONNUMBER() {
            return VERSIONNUMBER;
        }

        public void setVERSIONNUMBER(String VERSIONNUMBER) {
            this.VERSIONNUMBER = VERSIONNUMBER;
        }

        public String getCREBYNAME() {
            return CREBYNAME;
        }

        public void setCREBYNAME(String CREBYNAME) {
            this.CREBYNAME = CREBYNAME;
        }

        public String getCREBY() {
            return CREBY;
        }

        public void setCREBY(String CREBY) {
            this.CREBY = CREBY;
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

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getMEMO() {
            return MEMO;
        }

        public void setMEMO(String MEMO) {
            this.MEMO = MEMO;
        }

        public String getCREDATE() {
            return CREDATE;
        }

        public void setCREDATE(String CREDATE) {
            this.CREDATE = CREDATE;
        }
    }
}
