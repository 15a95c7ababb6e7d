/*
 * Keeps logged-in user records in a local SQLite table keyed by userId, one row per user, through
 * a helper cached per application context. saveLoginUserInfo writes a UserBean's fields as text
 * columns and replaces any row with the same userId. getLoginUserInfo reads the columns back in
 * COLUMNS order into a new UserBean.
 */
package com.valtetor.conveniencemedical.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtetor.conveniencemedical.bean.UserBean;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;

/**
 * Local SQLite store of the logged-in user (table login_user, one row per userId).
 */
public class DBHandler extends SQLiteOpenHelper {
	private static final String DB_NAME = "convenience_medical_user.db";
	private static final String TABLE = "login_user";
	/**
	 * This order must match the indices 0 to 9 read in getLoginUserInfo and the columns created in
	 * onCreate.
	 */
	private static final String[] COLUMNS = {"userId", "name", "tel", "picUrl", "role", "idnum", "grzl", "token", "sex", "age"};
	private static DBHandler instance;
	private final Context appContext;

	private DBHandler(Context appContext) {
		// Schema version 1. onUpgrade is empty, so raising the version leaves the table as it is.
		super(appContext, DB_NAME, null, 1);
		this.appContext = appContext;
	}

	/** One helper per application (a test's fresh application gets a new one). */
	public static synchronized DBHandler getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application context replaces the cached helper, so it is not reused with the
		// old context.
		if (instance == null || instance.appContext != app) {
			instance = new DBHandler(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (userId TEXT PRIMARY KEY, name TEXT, tel TEXT, picUrl TEXT,"
				+ " role TEXT, idnum TEXT, grzl TEXT, token TEXT, sex TEXT, age TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Inserts or replaces the user's row. */
	public boolean saveLoginUserInfo(UserBean ub) {
		ContentValues cv = new ContentValues();
		cv.put("userId", ub.getUserId());
		cv.put("name", ub.getNAME());
		cv.put("tel", ub.getTEL());
		cv.put("picUrl", ub.getPicUrl());
		cv.put("role", ub.getROLE());
		cv.put("idnum", ub.getIDNUM());
		cv.put("grzl", ub.getGRZL());
		cv.put("token", ub.getToken());
		// The gender enum is stored by its name and null stays SQL NULL, which is what the valueOf
		// read in getLoginUserInfo expects.
		cv.put("sex", ub.getSex() == null ? null : ub.getSex().name());
		cv.put("age", ub.getAge());
		// insertWithOnConflict returns -1 on failure. With CONFLICT_REPLACE an existing row with
		// the same userId is replaced, so saving twice leaves one row.
		return getWritableDatabase().insertWithOnConflict(TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}

	/** The saved user, or null. */
	public UserBean getLoginUserInfo(String userId) {
		Cursor c = getReadableDatabase().query(TABLE, COLUMNS, "userId=?", new String[]{userId}, null, null, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			UserBean ub = new UserBean();
			ub.setUserId(c.getString(0));
			ub.setNAME(c.getString(1));
			ub.setTEL(c.getString(2));
			ub.setPicUrl(c.getString(3));
			ub.setROLE(c.getString(4));
			ub.setIDNUM(c.getString(5));
			ub.setGRZL(c.getString(6));
			ub.setToken(c.getString(7));
			// valueOf throws IllegalArgumentException if the stored text is not a CmasGender name.
			ub.setSex(c.isNull(8) ? null : CmasGender.valueOf(c.getString(8)));
			ub.setAge(c.getString(9));
			return ub;
		} finally {
			// Runs on every path, including the early null return.
			c.close();
		}
	}
}
