/*
 * Defines the one SQLite table that holds path records and hands out a single shared open-helper
 * for it. The table is created through onCreate the first time the database file is opened. Each
 * column except the autoincrement _id is declared as STRING.
 */
package com.syredor.android.WisdomRoad.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库助手类
 * 
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * 数据库名称
	 */
	public static final String DB_NAME = "record.db";
	/**
	 * 数据库版本
	 */
	public static final int DB_VERSION = 1;
	/**
	 * 数据库表名
	 */
	public static final String TABLE_NAME = "record_info";
	/** 创建表格 */
	public static final String SQL_CREATE = "Create table " + TABLE_NAME
			+ " (_id integer primary key autoincrement, userId STRING, recordId STRING,"
			+ "stratpoint STRING, endpoint STRING, pathline STRING, distance STRING,"
			+ "duration STRING,averagespeed STRING,date STRING,enddate STRING,endaddress STRING)";
	/** 删除表 */
	public static final String SQL_DROP = "drop table if exists" + TABLE_NAME;

	private static DBHelper dbHelper;

	/**
	 * Creates the helper on the first call only; later calls return that same instance and ignore
	 * the context passed in.
	 */
	public static DBHelper getInstance(Context context) {
		if (dbHelper == null) {
			dbHelper = new DBHelper(context);
		}
		return dbHelper;
	}

	private DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
