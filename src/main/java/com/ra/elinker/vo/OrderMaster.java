/*
 * Holds one order's header: customer, shop, item count, total value, state, address and remarks,
 * each behind a plain getter and setter that store and return values unchanged. It implements
 * Serializable without declaring a serialVersionUID, so the Java runtime derives one from the
 * class shape; adding, removing or retyping a field changes that id, and instances written before
 * such a change will not read back.
 */
package com.ra.elinker.vo;

import java.io.Serializable;

public class OrderMaster implements Serializable {

       /**
        * String fields default to null; CUSTOMID, SHOPID and TOTALNUM default to 0 and TOTALVAL to
        * 0.0, so an order never given those values cannot be told apart from one holding real
        * zeros.
        */
       private String CRETIME;
       private int CUSTOMID;
       private String CUSTOMNAME;
       private String CUSTOMPHONE;
       private String ORDERNUM;
       private String PAYTYPE;
       private String REMARKS;
       private int SHOPID;
       private int TOTALNUM;
       /**
        * TOTALVAL is a double, so amounts are binary approximations: 0.1 + 0.2 yields
        * 0.30000000000000004, and exact equality checks on computed totals can fail.
        */
       private double TOTALVAL;
       private String STATE;
       private String SHOPNAME;
       private String SHOPIMAGE;

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    /**
     * ADDRESS is declared among the methods but is an ordinary instance field like the others and
     * is serialized along with them.
     */
    private String ADDRESS;

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getSHOPNAME() {
        return SHOPNAME;
    }

    public void setSHOPNAME(String SHOPNAME) {
        this.SHOPNAME = SHOPNAME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getCRETIME() {
        return CRETIME;
    }

    public String getSHOPIMAGE() {
        return SHOPIMAGE;
    }

    public void setSHOPIMAGE(String SHOPIMAGE) {
        this.SHOPIMAGE = SHOPIMAGE;
    }

    public void setCRETIME(String CRETIME) {
        this.CRETIME = CRETIME;
    }

    public void setCUSTOMID(int CUSTOMID) {
        this.CUSTOMID = CUSTOMID;
    }

    public int getCUSTOMID() {
        return CUSTOMID;
    }

    public void setCUSTOMNAME(String CUSTOMNAME) {
        this.CUSTOMNAME = CUSTOMNAME;
    }

    public String getCUSTOMNAME() {
        return CUSTOMNAME;
    }

    public void setCUSTOMPHONE(String CUSTOMPHONE) {
        this.CUSTOMPHONE = CUSTOMPHONE;
    }

    public String getCUSTOMPHONE() {
        return CUSTOMPHONE;
    }

    public void setORDERNUM(String ORDERNUM) {
        this.ORDERNUM = ORDERNUM;
    }

    public String getORDERNUM() {
        return ORDERNUM;
    }

    public void setPAYTYPE(String PAYTYPE) {
        this.PAYTYPE = PAYTYPE;
    }

    public String getPAYTYPE() {
        return PAYTYPE;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setSHOPID(int SHOPID) {
        this.SHOPID = SHOPID;
    }

    public int getSHOPID() {
        return SHOPID;
    }

    public void setTOTALNUM(int TOTALNUM) {
        this.TOTALNUM = TOTALNUM;
    }

    public int getTOTALNUM() {
        return TOTALNUM;
    }

    public void setTOTALVAL(double TOTALVAL) {
        this.TOTALVAL = TOTALVAL;
    }

    public double getTOTALVAL() {
        return TOTALVAL;
    }

}
