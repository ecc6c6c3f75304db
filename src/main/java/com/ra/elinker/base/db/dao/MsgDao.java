/*
 * Stores notice titles in the local msg table and reads them back, each call opening a database
 * from its own DBOpenHelper. insert always writes rid "0" next to the notice title, queryAll turns
 * every row into a MsgPo, and deleteAll empties the table.
 */
package com.ra.elinker.base.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ra.elinker.base.db.DBOpenHelper;
import com.ra.elinker.base.db.entity.MsgPo;
import com.ra.elinker.vo.Msg;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 CRUD
 */
public class MsgDao  {

	private DBOpenHelper helper;

	public MsgDao(Context context) {
		helper = new DBOpenHelper(context);

	}

	// 添加
	public void insert(Msg shops) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("rid", "0");
		values.put("title", shops.getNOTICETITLE());
		db.insert("msg", "id", values);
		db.close();
	}

	/**
	 * 清空所有消息
	 */
	public void deleteAll() {
		SQLiteDatabase db = helper.getReadableDatabase();
		db.execSQL("delete from msg");

	}

	// 查询所有消息
	public List<MsgPo> queryAll() {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<MsgPo> shopsCarts = new ArrayList<MsgPo>();
		// The select's column order fixes the indexes read below: 0 is rid and 1 is title.
		Cursor c = db.rawQuery("select rid,title from msg", null);
		while (c.moveToNext()) {
			shopsCarts.add(new MsgPo(c.getInt(0), c.getString(1)));
		}
		c.close();
		db.close();
		return shopsCarts;
	}

}
