package com.ra.elinker.vo;

import java.util.List;

/**
 * The items of one bill (appcity/getMyBillDetail.do); BILLSTATE P is paid.
 */
public class RsPaymentDetail extends BaseModel {
    private List<PaymentDetail> data;

    public List<PaymentDetail> getData() {
        return data;
    }

    public void setData(List<PaymentDetail> data) {
        this.data = data;
    }

    public static class PaymentDetail {
        private String ITEMNAME;
        private String AMOUNT;
        private String BILLSTATE;
        private String BILLDATE;

        public String getITEMNAME() {
            return ITEMNAME;
        }

        public void setITEMNAME(String ITEMNAME) {
            this.ITEMNAME = ITEMNAME;
        }

        public String getAMOUNT() {
            return AMOUNT;
        }

        public void setAMOUNT(String AMOUNT) {
            this.AMOUNT = AMOUNT;
        }

        public String getBILLSTATE() {
            return BILLSTATE;
        }

        public void setBILLSTATE(String BILLSTATE) {
            this.BILLSTATE = BILLSTATE;
        }

        public String getBILLDATE() {
            return BILLDATE;
        }

        public void setBILLDATE(String BILLDATE) {
            this.BILLDATE = BILLDATE;
        }
    }
}
