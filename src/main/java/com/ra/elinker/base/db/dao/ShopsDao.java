/*
 * Keeps favourite shops in the local shops table, keyed by the shop's rid. insert and
 * updateShopsNum both ask isExistShops first, so insert adds a rid only once with num starting at
 * 0, and updateShopsNum changes num only for a rid already stored. Each call opens its own
 * database from the helper; delete and deleteAll act on the search table.
 */
package com.ra.elinker.base.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ra.elinker.base.db.DBOpenHelper;
import com.ra.elinker.base.db.entity.Shops;
import com.ra.elinker.vo.SaleListVo;

/**
 * 店铺 CRUD
 */
public class ShopsDao {

	private DBOpenHelper helper;

	public ShopsDao(Context context) {
		helper = new DBOpenHelper(context);

	}

	// 添加收藏店铺
	public void insert(SaleListVo.SaleVo shops) {
		if (isExistShops(shops.getRID())) {// 店铺已存在
			return;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("rid", shops.getRID());
		values.put("num", 0);
		values.put("name", shops.getSHOPNAME());
		db.insert("shops", "id", values);
		db.close();
	}

	// 查询店铺是否存在
	public boolean isExistShops(int rid) {
		boolean isExis = false;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select id from shops where rid =" + rid, null);
		// Any first row means the rid is present; the id value itself is never read.
		if (c.moveToNext()) {
			isExis = true;
		}
		c.close();
		db.close();
		return isExis;

	}

	public void updateShopsNum(Shops shops) {
		if (!isExistShops(shops.getRid())) {// 店铺不存在
			return;
		}

		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("num", shops.getNum());
		// The rid goes in as a bound string argument, so rid 7 becomes "7".
		db.update("shops", values, "rid=?", new String[] { shops.getRid() + "" });
		db.close();
	}

	// 删除搜索记录
	public void delete(int id) {
		SQLiteDatabase db = helper.getReadableDatabase();
		db.execSQL("delete from search where id=" + id);
	}

	/**
	 * 清空所有搜索记录
	 */
	public void deleteAll() {
		SQLiteDatabase db = helper.getReadableDatabase();
		db.execSQL("delete from search");

	}

}
