/*
 * Stand-in for LitePal's Connector (not the real library): getDatabase() opens the app's local SQLite database.
 */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

public class Connector {
	private static final String DB_NAME = "convenience_medical.db";
	private static SQLiteOpenHelper helper;
	private static Context helperContext;

	public static synchronized SQLiteDatabase getDatabase() {
		Context context = LitePalApplication.getContext();
		if (helper == null || helperContext != context) {
			helperContext = context;
			// Unlike LitePal, name and version are fixed and no tables are made from litepal.xml.
			helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			};
		}
		return helper.getWritableDatabase();
	}
}
