/*
 * Saves property upload records as plain content strings in the uploadWuye table and lists them
 * back as UploadWuye objects. Each method opens a database through its own DBOpenHelper; insert
 * and queryMyFootprintAll close it when done.
 */
package com.ra.elinker.base.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ra.elinker.base.db.DBOpenHelper;
import com.ra.elinker.base.db.entity.UploadWuye;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业上传记录 CRUD
 */
public class WuyeDao {

	private DBOpenHelper helper;

	public WuyeDao(Context context) {
		helper = new DBOpenHelper(context);

	}

	// 添加记录
	public void insert(String uploadWuye) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("content", uploadWuye);
		db.insert("uploadWuye", "rid", values);
		db.close();
	}

	// 删除
	public void delete(int id) {
		SQLiteDatabase db = helper.getReadableDatabase();
		db.execSQL("delete from uploadWuye where id=" + id);
	}

	// 查询所有记录
	public List<UploadWuye> queryMyFootprintAll() {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<UploadWuye> searchs = new ArrayList<UploadWuye>();
		// select * depends on the table's column order: the int at index 0 and the string at index
		// 1 build each UploadWuye, kept in the order the cursor returns rows.
		Cursor c = db.rawQuery("select * from uploadWuye ", null);
		while (c.moveToNext()) {
			searchs.add(new UploadWuye(c.getInt(0), c.getString(1)));
		}
		c.close();
		db.close();
		return searchs;
	}

}
