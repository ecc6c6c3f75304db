package com.ra.elinker.base.db.entity;

/**
 * A shop kept in the local database (table shops) with the number of its goods in the cart.
 */
public class Shops {
    private int rid;
    private int num;

    public Shops(int rid, int num) {
        this.rid = rid;
        this.num = num;
    }

    public int getRid() {
        return rid;
    }

    public int getNum() {
        return num;
    }
}
