package com.ra.elinker.vo;


/**
 * The unit found for an intercom call (appcity/findUnit.do), with the mobiles to call in order.
 */
public class FindUtil extends BaseModel {
    private Unit unit;

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public static class Unit {
        private int RID;
        private String UNITNO;
        private String callOrderMobile;

        public int getRID() {
            return RID;
        }

        public void setRID(int RID) {
            this.RID = RID;
        }

        public String getUNITNO() {
            return UNITNO;
        }

        public void setUNITNO(String UNITNO) {
            this.UNITNO = UNITNO;
        }

        public String getCallOrderMobile() {
            return callOrderMobile;
        }

        public void setCallOrderMobile(String callOrderMobile) {
            this.callOrderMobile = callOrderMobile;
        }
    }
}
