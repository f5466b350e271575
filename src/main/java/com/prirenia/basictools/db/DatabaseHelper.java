/*
 * Opens one SQLite database under a fixed file name at schema version 1001 and defines its tables.
 * A fresh install creates the two push tables, then calls onUpgrade from 1000, so the point and
 * distance tables are made by the same step that an upgrading install runs. This way new and
 * upgraded databases end up with the same four tables.
 */
package com.prirenia.basictools.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prirenia.basictools.mvp.model.db.PointDistance;
import com.prirenia.basictools.mvp.model.db.PointsTable;
import com.prirenia.basictools.mvp.model.db.PushMap;
import com.prirenia.basictools.mvp.model.db.PushParms;

public class DatabaseHelper extends SQLiteOpenHelper{
	private static final String databaseName="mandalasqlite.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored and the new
	 * version; each new step also needs its own case below.
	 */
	private static final int databaseVersion=1001;
	public DatabaseHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql="CREATE TABLE if not exists "+PushMap.TABLE+
				"("+PushMap.KEY+" VARCHAR(50) PRIMARY KEY, "+PushMap.PATH+" VARCHAR(200))";
		String sql2="CREATE TABLE if not exists "+PushParms.TABLE+
				"(_ID INTEGER PRIMARY KEY AUTOINCREMENT,"+PushMap.KEY+" VARCHAR(50), "+PushParms.PARMKEY+" VARCHAR(50), "+PushParms.PARMNAME+" VARCHAR(50))";
		Log.d("sqlparm", sql2);
		db.execSQL(sql2);
		db.execSQL(sql);
		// The upgrade loop runs from 1000 to 1001 here, so exactly one iteration, with i = 1000,
		// adds the point tables to a new database.
		onUpgrade(db, 1000, databaseVersion);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Each pass applies the change from version i to i + 1, so going from 1000 to 1001 runs
		// case 1000 only; "if not exists" keeps a repeated step harmless.
		for(int i = oldVersion;i < newVersion;i++){
			
			switch (i) {
			case 1000:
				String sql_point_table="CREATE TABLE if not exists "+PointsTable.TABLE+
				"(_ID INTEGER PRIMARY KEY AUTOINCREMENT ,"+PointsTable.NAME+" VARCHAR(50), "+PointsTable.X+" VARCHAR(50), "+PointsTable.Y+" VARCHAR(50), "+PointsTable.FLOOR+" VARCHAR(50)) ";
				String sql_point_ds_table="CREATE TABLE if not exists "+PointDistance.TABLE+
				"(_ID INTEGER PRIMARY KEY AUTOINCREMENT,"+PointDistance.SP+" VARCHAR(50), "+PointDistance.EP+" VARCHAR(50), "+PointDistance.DISTANCE+" VARCHAR(50),"+PointDistance.FLOOR+" VARCHAR(50))";	
				db.execSQL(sql_point_ds_table);
				db.execSQL(sql_point_table);
				break;
			default:
				break;
			}
		}
	}
	
}
