package com.ra.elinker.base.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ra.elinker.base.db.DBOpenHelper;
import com.ra.elinker.base.db.entity.ShopsCart;

import java.util.ArrayList;
import java.util.List;

/**
 * The local cart: how many of a goods, or of a shop's goods, it holds, and its lines.
 */
public class ShopsCartDao {
    private DBOpenHelper helper;

    public ShopsCartDao(Context context) {
        helper = new DBOpenHelper(context);
    }

    /** The count of one goods in the cart. */
    public int queryByGidAll(int gid) {
        return sum("select sum(num) from shopsCart where gid = ?", gid);
    }

    /** The count of all a shop's goods in the cart. */
    public int queryBySidAll(int sid) {
        return sum("select sum(num) from shopsCart where sid = ?", sid);
    }

    public List<ShopsCart> queryAll() {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<ShopsCart> lines = new ArrayList<ShopsCart>();
        Cursor c = db.rawQuery("select gid, sid, name, price, num from shopsCart", null);
        while (c.moveToNext()) {
            lines.add(new ShopsCart(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getInt(4)));
        }
        c.close();
        db.close();
        return lines;
    }

    private int sum(String sql, int id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(id)});
        int n = c.moveToNext() ? c.getInt(0) : 0;
        c.close();
        db.close();
        return n;
    }
}
