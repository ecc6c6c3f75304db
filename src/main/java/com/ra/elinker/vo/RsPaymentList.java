package com.ra.elinker.vo;

import java.util.List;

/** The bills of the user's house (appcity/getMyBill.do); BILLSTATE P is paid, BILLTERMSTATE 1 expired. */
public class RsPaymentList extends BaseModel {
    private List<Bill> data;

    public List<Bill> getData() {
        return data;
    }

    public static class Bill {
        private String BILLUUID;
        private String BILLDATE;
        private String AMOUNT;
        private String BILLSTATE;
        private String BILLTERMSTATE;

        public String getBILLUUID() {
            return BILLUUID;
        }

        public String getBILLDATE() {
            return BILLDATE;
        }

        public String getAMOUNT() {
            return AMOUNT;
        }

        public String getBILLSTATE() {
            return BILLSTATE;
        }

        public String getBILLTERMSTATE() {
            return BILLTERMSTATE;
        }
    }
}
