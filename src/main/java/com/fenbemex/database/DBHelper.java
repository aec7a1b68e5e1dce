/*
 * Creates and migrates the app's SQLite database named db. onCreate replays onUpgrade from version
 * 0, so a fresh install and an upgraded install run the same steps and end with the same tables;
 * each loop step i applies the change from version i to i+1.
 */
package com.fenbemex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper
{
	private static String DB_NAME = "db";

	/**
	 * Raising this runs one more loop step, so onUpgrade needs a matching case for the old value,
	 * or the version rises with no schema change.
	 */
	private static int NEW_VERSION = 7;

	DBHelper(Context context)
	{
		super(context, DB_NAME, null, NEW_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		onUpgrade(db, 0, NEW_VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// 逐个版本执行建表/改表语句
		for (int i = oldVersion; i < newVersion; i++) {
			// Steps 1 and 2 hit default and change nothing. Example: upgrading from 5 to 7 runs
			// i=5, creating map, then i=6, adding is_place_order.
			switch (i) {
				case 0:
					db.execSQL("create table history"
							+ "(_id integer primary key autoincrement,"
							+ "content Text)");
					StringBuilder ltsinit = new StringBuilder();
					ltsinit.append("create table login" +
							"(_id integer primary key autoincrement,");
					ltsinit.append("type Text,");
					ltsinit.append("name Text)");
					db.execSQL(ltsinit.toString());
					break;
				case 3:
					update_version_4(db);
					break;
				case 4:
					create_startimage(db);
					break;
				case 5:
					create_map(db);
					break;
				case 6:
					// A separate step so a database already at version 6 gains the column without
					// recreating map.
					db.execSQL("alter table map"
							+ " add is_place_order text");
					break;

				default:
					break;
			}
		}
	}

	/**
	* 新增的tables
	*/
	private void create_startimage(SQLiteDatabase db)
	{
		StringBuilder startimage = new StringBuilder();
		startimage.append("create table start_image");
		startimage.append("(id text,");
		startimage.append("path text,");
		startimage.append("is_use text)");
		db.execSQL(startimage.toString());
	}

	private void create_map(SQLiteDatabase db)
	{
		StringBuilder ltsimg = new StringBuilder();
		ltsimg.append("create table map");
		ltsimg.append("(id text,");
		ltsimg.append("msg text,");
		ltsimg.append("name text,");
		ltsimg.append("address text,");
		ltsimg.append("Latitude text,");
		ltsimg.append("Longitude text,");
		ltsimg.append("city text)");
		db.execSQL(ltsimg.toString());
	}
	/**
	 * 新建会员搜索表
	 *
	 * @param db
	 */
	private void update_version_4(SQLiteDatabase db)
	{
		StringBuilder ltsinit = new StringBuilder();
		ltsinit.append("create table member_search" +
				"(id integer primary key autoincrement,");
		ltsinit.append("memberid Text,");
		ltsinit.append("name Text)");
		db.execSQL(ltsinit.toString());
	}
}
