/*
 * Extends BaseModel with a list of UnitVO entries, each describing one unit by number, area, type,
 * state and community. UnitVO is a non-static inner class, so each instance is bound to an
 * enclosing ReUnitVO and is created as outer.new UnitVO().
 */
package com.ra.elinker.vo;

import java.util.List;

public class ReUnitVO extends BaseModel {

    private List<UnitVO> data;

    public List<UnitVO> getData() {
        return data;
    }

    public void setData(List<UnitVO> data) {
        this.data = data;
    }

    public class UnitVO {
        /**
         * RID and COMMUNITYID are ints and UNITAREA a double, so unset they read 0 and 0.0 while
         * the String fields read null; COMMUNITYID is an int here though OpenDoorAccess and
         * ReCellVO keep it as a String.
         */
        private int RID;
        private String UNITNO;
        private double UNITAREA;
        private String STATE;
        private String UNITTYPE;
        private int COMMUNITYID;

        public String getSTATE() {
            return STATE;
        }

        public int getCOMMUNITYID() {
            return COMMUNITYID;
        }

        public void setCOMMUNITYID(int COMMUNITYID) {
            this.COMMUNITYID = COMMUNITYID;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public double getUNITAREA() {
            return UNITAREA;
        }

        public void setUNITAREA(double UNITAREA) {
            this.UNITAREA = UNITAREA;
        }

        public String getUNITNO() {
            return UNITNO;
        }

        public void setUNITNO(String UNITNO) {
            this.UNITNO = UNITNO;
        }

        public String getUNITTYPE() {
            return UNITTYPE;
        }

        public void setUNITTYPE(String UNITTYPE) {
            this.UNITTYPE = UNITTYPE;
        }

        public int getRID() {
            return RID;
        }

        public void setRID(int RID) {
            this.RID = RID;
        }

    }
}
