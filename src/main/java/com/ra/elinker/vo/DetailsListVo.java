package com.ra.elinker.vo;


/**
 * One of a shop's goods (appOto/getProd.do).
 */
public class DetailsListVo {
    private int RID;
    private String PRODNAME;
    private String GOODSIMAGE;
    private String PRICE;
    private int STOCK;

    public int getRID() {
        return RID;
    }

    public void setRID(int RID) {
        this.RID = RID;
    }

    public String getPRODNAME() {
        return PRODNAME;
    }

    public void setPRODNAME(String PRODNAME) {
        this.PRODNAME = PRODNAME;
    }

    public String getGOODSIMAGE() {
        return GOODSIMAGE;
    }

    public void setGOODSIMAGE(String GOODSIMAGE) {
        this.GOODSIMAGE = GOODSIMAGE;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public int getSTOCK() {
        return STOCK;
    }

    public void setSTOCK(int STOCK) {
        this.STOCK = STOCK;
    }
}
