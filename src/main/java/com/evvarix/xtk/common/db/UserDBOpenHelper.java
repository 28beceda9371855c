/*
 * Opens the xtk.db SQLite database, using the value from SystemUtils.getVersionCode as the schema
 * version. On first open it creates the user_info table from UserInfoDao's SQL. When upgrading
 * from a version below 103 it adds the cityName column.
 */
package com.evvarix.xtk.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.util.SystemUtils;

public class UserDBOpenHelper extends SQLiteOpenHelper {

	private static final String TAG = UserDBOpenHelper.class.getSimpleName();
	public static final String DATABASE_NAME = "xtk.db";

	public UserDBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, SystemUtils.getVersionCode(context));
	}

	/**
	 * user_info data table create
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(UserInfoDao.getCreateTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 103) {
			String sql = "alter  table  user_info  add  column  cityName  VARCHAR(50)  NULL;";
			execSql(db, sql);
		}
	}

	/**
	 * 执行修改数据表语句，出错时只打印异常
	 */
	private void execSql(SQLiteDatabase db, String sql) {
		// A failing ALTER is only printed, so onUpgrade still returns normally and the stored
		// version is raised anyway.
		try {
			db.execSQL(sql);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
