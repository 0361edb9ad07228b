/*
 * Reads and writes path records in the table that DBHelper defines, keyed by the pair of user id
 * and record id. save looks the pair up first and then either updates the matching row or inserts
 * a new one. The query methods rebuild start, end and path locations from their stored strings
 * through Util, and reverse the cursor order before returning. Every instance works through the
 * one shared DBHelper, so a close in save or delete acts on that shared helper, and the next
 * getReadableDatabase or getWritableDatabase call reopens the database.
 */
package com.syredor.android.WisdomRoad.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syredor.android.WisdomRoad.bean.PathRecord;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据库基本操作类: 实现对数据库的各种操作
 * 
 */
public class RecordDao {

	/**
	 * The shared singleton helper, so every RecordDao uses the same database.
	 */
	private DBHelper dbHelper;

	public RecordDao(Context context) {
		dbHelper = DBHelper.getInstance(context);
	}

	/**
	 * 保存路径信息 如果已经存在，则更新
	 */
	public boolean save(String uuid, String id, String distance,
			String duration, String averagespeed, String locations,
			String start, String end, String startDate, String endDate,
			String endAddress) {
		// A row found for this user and record id selects the update path; a null result selects
		// the insert.
		PathRecord entity = queryRecordById(uuid, id);
		boolean isSuccess = false;
		if (entity != null) {
			isSuccess = update(uuid, id, distance, duration, averagespeed,
					locations, start, end, startDate, endDate, endAddress);
		} else {
			isSuccess = createrecord(uuid, id, distance, duration, averagespeed,
					locations, start, end, startDate, endDate, endAddress);
		}
		// Closes the shared helper after either write; later database calls reopen it.
		dbHelper.close();// 记得关掉
		return isSuccess;
	}

	/**
	 * 创建路径信息
	 */
	public synchronized boolean createrecord(String uud, String id,
			String distance, String duration, String averagespeed,
			String locations, String start, String end, String startDate, String endDate,
			String endAddress) {
		ContentValues cv = new ContentValues();
		// 注意：首字母小写，与dbHelper文件的创建表中的一致
		cv.put("userId", uud);
		cv.put("recordId", id);
		cv.put("distance", distance);
		cv.put("duration", duration);
		cv.put("averagespeed", averagespeed);
		cv.put("pathline", locations);
		// The key is spelled stratpoint to match the column in DBHelper.SQL_CREATE; changing only
		// one side would make insert hit an unknown column and return -1.
		cv.put("stratpoint", start);
		cv.put("endpoint", end);
		cv.put("date", startDate);
		cv.put("enddate", endDate);
		cv.put("endaddress", endAddress);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// insert returns the new row id, or -1 on error, so any non-negative value counts as
		// success.
		return db.insert(DBHelper.TABLE_NAME, null, cv) >= 0;
	}

	/**
	 * 更新路径信息
	 */
	public synchronized boolean update(String uud, String id, String distance,
			String duration, String averagespeed, String locations,
			String start, String end, String startDate, String endDate,
			String endAddress) {
		LogUtil.i("test", "update");
		boolean isSuccess = false;
		// When Tools.isNull flags either key, nothing is written and false is returned.
		if (Tools.isNull(uud) || Tools.isNull(id)) {
			return isSuccess;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// userId and recordId are not put here because they only serve as the keys in the where
		// clause.
		cv.put("distance", distance);
		cv.put("duration", duration);
		cv.put("averagespeed", averagespeed);
		cv.put("pathline", locations);
		cv.put("stratpoint", start);
		cv.put("endpoint", end);
		cv.put("date", startDate);
		cv.put("enddate", endDate);
		cv.put("endaddress", endAddress);
		String whereClause = "userId = ? and recordId= ?";
		String[] whereArgs = { uud, id };
		int result = db.update(DBHelper.TABLE_NAME, cv, whereClause, whereArgs);
		// update returns the number of rows changed; zero means no row had this user and record
		// id, which gives false.
		if (result > 0) {
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 查询指定id号的路径信息
	 */
	public PathRecord queryRecordById(String uud, String id) {
		PathRecord entity = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String selection = "userId = ? and recordId= ?";
		String[] selectionArgs = { uud, id };
		Cursor cursor = db.query(DBHelper.TABLE_NAME, null, selection,
				selectionArgs, null, null, null);
		// Only the first matching row is read, so any other rows with the same key pair are
		// ignored; with no match, entity stays null.
		if (cursor.moveToNext()) {
			entity = new PathRecord();
			entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			entity.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
			entity.setRecordId(cursor.getString(cursor
					.getColumnIndex("recordId")));
			entity.setDistance(cursor.getString(cursor
					.getColumnIndex("distance")));
			entity.setDuration(cursor.getString(cursor
					.getColumnIndex("duration")));
			entity.setDate(cursor.getString(cursor.getColumnIndex("date")));
			// pathline holds many locations and is parsed into a list, while the start and end
			// points each hold a single location.
			entity.setPathline(Util.parseLocations(cursor.getString(cursor
					.getColumnIndex("pathline"))));
			entity.setStartpoint(Util.parseLocation(cursor.getString(cursor
					.getColumnIndex("stratpoint"))));
			entity.setEndpoint(Util.parseLocation(cursor.getString(cursor
					.getColumnIndex("endpoint"))));
			entity.setEndDate(cursor.getString(cursor.getColumnIndex("enddate")));
			entity.setEndAddress(cursor.getString(cursor.getColumnIndex("endaddress")));
		}
		cursor.close();
		return entity;
	}

	/**
	 * 查询所有的路径id
	 */
	public List<String> queryAllRecordId() {
		List<String> entitys = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME, null, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("recordId"));
			entitys.add(id);
		}
		cursor.close();
		// Reverses the order the cursor returned, so the last row read comes first; the query has
		// no ORDER BY, so that order is whatever SQLite yields.
		Collections.reverse(entitys);
		return entitys;
	}

	/**
	 * 查询所有的路径信息
	 */
	public List<PathRecord> queryRecordAll() {
		List<PathRecord> entitys = new ArrayList<PathRecord>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.TABLE_NAME, null, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			PathRecord enti = new PathRecord();
			enti.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			enti.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
			enti.setRecordId(cursor.getString(cursor.getColumnIndex("recordId")));
			enti.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
			enti.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
			enti.setDate(cursor.getString(cursor.getColumnIndex("date")));
			enti.setPathline(Util.parseLocations(cursor.getString(cursor
					.getColumnIndex("pathline"))));
			enti.setStartpoint(Util.parseLocation(cursor.getString(cursor
					.getColumnIndex("stratpoint"))));
			enti.setEndpoint(Util.parseLocation(cursor.getString(cursor
					.getColumnIndex("endpoint"))));
			enti.setEndDate(cursor.getString(cursor.getColumnIndex("enddate")));
			enti.setEndAddress(cursor.getString(cursor.getColumnIndex("endaddress")));
			entitys.add(enti);
		}
		cursor.close();
		// Reversed the same way as queryAllRecordId, so both lists line up entry for entry.
		Collections.reverse(entitys);
		return entitys;
	}

	/**
	 * 删除一条记录，失败时关闭数据库
	 */
	public synchronized boolean delete(String uuid, String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean isSuccess = false;
		// Deletes only when the handle is open; otherwise isSuccess stays false.
		if (db.isOpen()) {
			String whereClause = "userId=? and recordId=?";
			String[] whereArgs = { uuid, id };
			int result = db.delete(DBHelper.TABLE_NAME, whereClause, whereArgs);
			// delete returns the count of removed rows; zero matches gives false.
			if (result > 0) {
				isSuccess = true;
			}
		}
		// On failure, including when no row matched, this handle is closed; the helper's next
		// getWritableDatabase call reopens it.
		if (!isSuccess) {
			db.close();
		}

		return isSuccess;
	}

}
