/*
 * Reads and writes the four tables that DatabaseHelper defines: push maps from a key to a path,
 * parameters stored per key, map points per floor, and distances between points. The constructor
 * opens one writable database, and every method reuses it; none of the methods here closes it.
 * Values are passed as bound "?" arguments, while table and column names come from the model
 * constants. Coordinates and distances go into VARCHAR columns, so they come back as text and are
 * parsed to int or double on read.
 */
package com.prirenia.basictools.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prirenia.basictools.mvp.model.db.PointDistance;
import com.prirenia.basictools.mvp.model.db.PointsTable;
import com.prirenia.basictools.mvp.model.db.PushMap;
import com.prirenia.basictools.mvp.model.db.PushParms;
import com.prirenia.basictools.mvp.model.hospital.ConnectPoint;
import com.prirenia.basictools.mvp.model.hospital.Points;

import java.util.ArrayList;
import java.util.List;

public class LocalDao {
	private DatabaseHelper helper;
	/**
	 * getWritableDatabase may create or upgrade the schema, so constructing a LocalDao does disk
	 * work on the calling thread.
	 */
	private SQLiteDatabase database;

	public LocalDao(Context context) {
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
	}
	// 添加跳转界面
	public void insertPushMap(PushMap pushMap) {
		// This positional insert depends on the column order (key, path). Because the key is the
		// primary key, inserting a key that already exists makes execSQL throw SQLException;
		// replacePushMap handles existing keys.
		database.execSQL("insert into " + PushMap.TABLE + " values(?,?)",
				new Object[] { pushMap.getKey(), pushMap.getActivitypath() });
	}
//  添加推送参数
	public void insertParam(String key, String parmkey, String parmname) {
		// The columns are named so that SQLite fills the autoincrement _ID. Nothing is unique
		// here, so the same triple can be stored more than once.
		database.execSQL("insert into " + PushParms.TABLE + "(" + PushMap.KEY
				+ "," + PushParms.PARMKEY + "," + PushParms.PARMNAME
				+ ") values(?,?,?)", new Object[] { key, parmkey, parmname });
	}
	
//  跟新跳转界面
	public void replacePushMap(PushMap pushMap) {
		ContentValues values = new ContentValues();
		values.put(PushMap.KEY, pushMap.getKey());
		values.put(PushMap.PATH, pushMap.getActivitypath());
		// replace runs INSERT OR REPLACE, which removes any row with the same primary key first,
		// so this acts as an upsert on PushMap.KEY.
		database.replace(PushMap.TABLE, null, values);
	}
//  查询跳转界面
	public PushMap queryPushMap(String key) {
		// When no row matches, the method returns an empty PushMap rather than null, so the caller
		// sees a null key and a null path. The key is the primary key, so at most one row is read.
		PushMap pushMap = new PushMap();
		Cursor cursor = database.rawQuery("select * from "+ PushMap.TABLE+ " where "+ PushMap.KEY+ "= ?",new String[] { key });
		while (cursor.moveToNext()) {
			pushMap.setKey(cursor.getString(cursor.getColumnIndex(PushMap.KEY)));
			pushMap.setActivitypath(cursor.getString(cursor.getColumnIndex(PushMap.PATH)));
		}
		cursor.close();
		return pushMap;
	}
//  查询推送参数
	public List<PushParms> queryPushParms(String key,String parmkey) {
		List<PushParms> list = new ArrayList<PushParms>();
		// A row must match both key and parmkey. The result keeps parmkey and parmname but not the
		// key column.
		Cursor cursor = database.rawQuery("select * from "+ PushParms.TABLE+ " where "+ PushMap.KEY+ "= ? and "+PushParms.PARMKEY+"= ?",new String[] { key,parmkey });
		while (cursor.moveToNext()) {
			PushParms pushParm = new PushParms();
			pushParm.setParmkey(cursor.getString(cursor.getColumnIndex(PushParms.PARMKEY)));
			pushParm.setParmname(cursor.getString(cursor.getColumnIndex(PushParms.PARMNAME)));
			list.add(pushParm);
		}
		cursor.close();
		return list;
	}
	public List<PushMap> queryAllPushMaps(){
		List<PushMap> list=new ArrayList<PushMap>();
		Cursor cursor = database.rawQuery("select * from "+ PushMap.TABLE,null);
		while (cursor.moveToNext()) {
			PushMap pushMap=new PushMap();
			pushMap.setKey(cursor.getString(cursor.getColumnIndex(PushMap.KEY)));
			pushMap.setActivitypath(cursor.getString(cursor.getColumnIndex(PushMap.PATH)));
			list.add(pushMap);
		}
		cursor.close();
		return list;
	}
	public List<PushParms> queryAllPushParms() {
		List<PushParms> list = new ArrayList<PushParms>();
		Cursor cursor = database.rawQuery("select * from "+ PushParms.TABLE,null);
		while (cursor.moveToNext()) {
			PushParms pushParm = new PushParms();
			// As in queryPushParms, the key column is dropped, so entries that belong to different
			// keys cannot be told apart in this list.
			pushParm.setParmkey(cursor.getString(cursor.getColumnIndex(PushParms.PARMKEY)));
			pushParm.setParmname(cursor.getString(cursor.getColumnIndex(PushParms.PARMNAME)));
			list.add(pushParm);
		}
		cursor.close();
		return list;
	}
	//替换点位信息
	public void replacePoint(Points mPoints) {
		ContentValues values = new ContentValues();
		values.put(PointsTable.NAME, mPoints.getName());
		// The integer is stored in a VARCHAR column, whose TEXT affinity turns it into text; for
		// example, 120 is stored as "120". This is why the readers use Integer.parseInt.
		values.put(PointsTable.X, Integer.valueOf(mPoints.getX()));
		values.put(PointsTable.Y, Integer.valueOf(mPoints.getY()));
		values.put(PointsTable.FLOOR, mPoints.getFloor());
		// No unique column is set here because _ID is autoincrement, so replace works as a plain
		// insert and repeated calls add rows. clearPointData is what removes old points.
		database.replace(PointsTable.TABLE, null, values);
	}
	//替换点位关联信息
	public void replaceConnectPoint(ConnectPoint mConnectPoint) {
		ContentValues values = new ContentValues();
		values.put(PointDistance.SP, mConnectPoint.getsPoint());
		values.put(PointDistance.EP, mConnectPoint.getePoint());
		// Stored as text like the coordinates; for example, 12.5 becomes "12.5" and is read back
		// with Double.parseDouble.
		values.put(PointDistance.DISTANCE, Double.valueOf(mConnectPoint.getDistance()));
		values.put(PointDistance.FLOOR, mConnectPoint.getFloor());
		database.replace(PointDistance.TABLE, null, values);
	}
	//根据楼层 查询所有 点位信息
	public  List<Points> queryPointsByFloor(String floor) {
		List<Points> list = new ArrayList<Points>();
		Cursor cursor = database.rawQuery("select * from "+ PointsTable.TABLE+ " where "+ PointsTable.FLOOR+ "= ? ",new String[] { floor });
		while (cursor.moveToNext()) {
			Points mPoints = new Points();
			mPoints.setName(cursor.getString(cursor.getColumnIndex(PointsTable.NAME)));
			// parseInt throws NumberFormatException if the stored text isn't an integer or the
			// column is null. The floor is taken from the argument because the where clause makes
			// it equal to the column.
			mPoints.setX((Integer.parseInt(cursor.getString(cursor.getColumnIndex(PointsTable.X)))));
			mPoints.setY((Integer.parseInt(cursor.getString(cursor.getColumnIndex(PointsTable.Y)))));
			mPoints.setFloor(floor);
			list.add(mPoints);
		}
		cursor.close();
		return list;
	}
	//根据楼层 查询所有关联信息
	public  List<ConnectPoint> queryConnectPointsByFloor(String floor) {
		List<ConnectPoint> list = new ArrayList<ConnectPoint>();
		Cursor cursor = database.rawQuery("select * from "+ PointDistance.TABLE+ " where "+ PointDistance.FLOOR+ "= ? ",new String[] { floor });
		while (cursor.moveToNext()) {
			ConnectPoint mConnectPoint = new ConnectPoint();
			mConnectPoint.setsPoint(cursor.getString(cursor.getColumnIndex(PointDistance.SP)));
			mConnectPoint.setePoint(cursor.getString(cursor.getColumnIndex(PointDistance.EP)));
			// The floor is not copied into ConnectPoint; the caller already has it from the
			// argument.
			mConnectPoint.setDistance((Double.parseDouble(cursor.getString(cursor.getColumnIndex(PointDistance.DISTANCE)))));
			list.add(mConnectPoint);
		}
		cursor.close();
		return list;
	}
	//查询所有 点位信息
	public  List<Points> queryAllPoints() {
		List<Points> list = new ArrayList<Points>();
		Cursor cursor = database.rawQuery("select * from "+ PointsTable.TABLE,null);
		while (cursor.moveToNext()) {
			Points mPoints = new Points();
			mPoints.setName(cursor.getString(cursor.getColumnIndex(PointsTable.NAME)));
			mPoints.setX((Integer.parseInt(cursor.getString(cursor.getColumnIndex(PointsTable.X)))));
			mPoints.setY((Integer.parseInt((cursor.getString(cursor.getColumnIndex(PointsTable.Y))))));
			// Here the floor is read from the column, because rows from every floor are returned.
			mPoints.setFloor(cursor.getString(cursor.getColumnIndex(PointsTable.FLOOR)));
			list.add(mPoints);
		}
		cursor.close();
		return list;
	}
	//清空 跳转界面和推送数据
	public void clearUrlSchemes() {
		// Both push tables are cleared together, because parameters are looked up by the key of a
		// map entry.
		database.execSQL("delete  from "+PushMap.TABLE);
		database.execSQL("delete  from "+PushParms.TABLE);
	}
	//清空 点位数据
	public void clearPointData() {
		// This removes the points and distances of every floor. A DELETE does not reset the
		// AUTOINCREMENT counter, so new rows continue the old _ID sequence.
		database.execSQL("delete  from "+PointsTable.TABLE);
		database.execSQL("delete  from "+PointDistance.TABLE);
	}
 	
}
