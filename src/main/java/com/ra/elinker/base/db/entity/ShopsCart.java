package com.ra.elinker.base.db.entity;

/**
 * One of the goods in the local cart (table shopsCart): its goods id, its shop, name, price and count.
 */
public class ShopsCart {
    private int gid;
    private int sid;
    private String name;
    private String price;
    private int num;

    public ShopsCart(int gid, int sid, String name, String price, int num) {
        this.gid = gid;
        this.sid = sid;
        this.name = name;
        this.price = price;
        this.num = num;
    }

    public int getGid() {
        return gid;
    }

    public int getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }
}
