package com.ra.elinker.vo;

import java.util.List;

/**
 * The user's car-space applications (appcity/getMyCarApply.do).
 */
public class RsStallApplyVO extends BaseModel {
    private List<StallApply> data;

    public List<StallApply> getData() {
        return data;
    }

    public void setData(List<StallApply> data) {
        this.data = data;
    }

    public static class StallApply {
        private int RID;
        private String CARNO;
        private String CARTYPE;
        private String STATE;
        private String CREDATE;

        public int getRID() {
            return RID;
        }

        public void setRID(int RID) {
            this.RID = RID;
        }

        public String getCARNO() {
            return CARNO;
        }

        public void setCARNO(String CARNO) {
            this.CARNO = CARNO;
        }

        public String getCARTYPE() {
            return CARTYPE;
        }

        public void setCARTYPE(String CARTYPE) {
            this.CARTYPE = CARTYPE;
        }

        public String getSTATE() {
            return STATE;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public String getCREDATE() {
            return CREDATE;
        }

        public void setCREDATE(String CREDATE) {
            this.CREDATE = CREDATE;
        }
    }
}
