/*
 * Extends BaseModel with a list of CellVO entries, each naming one cell by community, block,
 * number and name. CellVO is a non-static inner class, so each instance needs an enclosing
 * ReCellVO and is created as outer.new CellVO().
 */
package com.ra.elinker.vo;

import java.util.List;

public class ReCellVO extends BaseModel {

    /**
     * Null until setData is called; the stored reference is returned as is, not copied.
     */
    private List<CellVO> data;

    public List<CellVO> getData() {
        return data;
    }

    public void setData(List<CellVO> data) {
        this.data = data;
    }

    public class CellVO {
        /**
         * The community and block ids are Strings while RID is an int, so matching a cell against
         * an int id means converting one side; an unset RID reads as 0.
         */
        private String COMMUNITYID;
        private String BLOCKID;
        private String CELLNO;
        private String CELLNAME;
        private String CRETIME;
        private int RID;

        public String getCOMMUNITYID() {
            return COMMUNITYID;
        }

        public void setCOMMUNITYID(String COMMUNITYID) {
            this.COMMUNITYID = COMMUNITYID;
        }

        public String getBLOCKID() {
            return BLOCKID;
        }

        public void setBLOCKID(String BLOCKID) {
            this.BLOCKID = BLOCKID;
        }

        public String getCELLNO() {
            return CELLNO;
        }

        public void setCELLNO(String CELLNO) {
            this.CELLNO = CELLNO;
        }

        public String getCELLNAME() {
            return CELLNAME;
        }

        public void setCELLNAME(String CELLNAME) {
            this.CELLNAME = CELLNAME;
        }

        public String getCRETIME() {
            return CRETIME;
        }

        public void setCRETIME(String CRETIME) {
            this.CRETIME = CRETIME;
        }

        public int getRID() {
            return RID;
        }

        public void setRID(int RID) {
            this.RID = RID;
        }
    }
}
