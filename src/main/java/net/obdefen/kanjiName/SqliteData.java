/*
 * Singleton SQLiteOpenHelper with one read or write method per table. Reads return rows as raw
 * Maps, or Lists of Maps keyed by column name. Writes wrap a single insert, update or delete in a
 * transaction. Read methods close the helper after use, so the next call reopens the database
 * through getReadableDatabase or getWritableDatabase.
 */
package net.obdefen.kanjiName;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single helper for "baby.db" at version 2. A new file gets counterMessage, laborRecord,
 * diaperPrice and buttonLinkAccessTemp; a version-1 file, which holds the first three, gains
 * buttonLinkAccessTemp.
 */
public class SqliteData extends SQLiteOpenHelper {

	AssetManager assetManager;
	//シングルトンにするためのインスタンス
	private static SqliteData instance;

	//SingletonのSQLiteOpenHelperを返す
	public static synchronized SqliteData getInstance(
			Context context, AssetManager assetManager) {
		// The method is synchronized, so concurrent first calls build only one instance. The first
		// caller's context and assetManager are kept, and the arguments of later calls are
		// ignored.
		if (instance == null) {
			// 初期化されていない場合は新規に作る
			instance = new SqliteData(context, assetManager);
		}
		//すでに初期化されていた場合は既存のOpenHelperを返す
		return instance;
	}

	//コンストラクターをprivateに（Singletonのため）
	private SqliteData(Context context, AssetManager assetManager) {
		//第一引数:コンテキスト、第二引数:DBの名前、第三引数:CursorFactory、第四引数:DBのバージョン
		super(context, "baby.db", null, 2);
		this.assetManager = assetManager;
	}

	/**
	 * Runs only when the database file is new. The tables start empty, and no method here inserts
	 * into counterMessage or diaperPrice.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		StringBuffer sql;

		sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ");
		sql.append("buttonLinkAccessTemp (");
		sql.append("_id integer PRIMARY KEY AUTOINCREMENT , ");
		sql.append("buttonName text , ");
		sql.append("year integer , ");
		sql.append("month integer , ");
		sql.append("day integer ");
		sql.append("); ");

		db.execSQL(sql.toString());

		sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ");
		sql.append("counterMessage (");
		sql.append("week integer , ");
		sql.append("month integer , ");
		sql.append("monthWeek integer , ");
		sql.append("division text , ");
		sql.append("babyState text , ");
		sql.append("mamaState text ");
		sql.append("); ");

		db.execSQL(sql.toString());

		sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ");
		sql.append("laborRecord (");
		sql.append("_id integer PRIMARY KEY AUTOINCREMENT , ");
		sql.append("babyId integer , ");
		sql.append("fromTime integer , ");
		sql.append("toTime integer , ");
		sql.append("interval integer ");
		sql.append("); ");

		db.execSQL(sql.toString());

		sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ");
		sql.append("diaperPrice (");
		sql.append("maker text , ");
		sql.append("diaperType text , ");
		sql.append("size text , ");
		sql.append("price real ");
		sql.append("); ");

		db.execSQL(sql.toString());

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// バージョン１からバージョン２にアップグレードする処理を書いています。
		if (oldVersion <= 1) {

			StringBuffer sql;

			sql = new StringBuffer();
			sql.append("CREATE TABLE IF NOT EXISTS ");
			sql.append("buttonLinkAccessTemp (");
			sql.append("_id integer PRIMARY KEY AUTOINCREMENT , ");
			sql.append("buttonName text , ");
			sql.append("year integer , ");
			sql.append("month integer , ");
			sql.append("day integer ");
			sql.append("); ");

			db.execSQL(sql.toString());

		}

	}

	public Map counterMessage(int week){

		SQLiteDatabase db = getReadableDatabase();

		StringBuilder sql = new StringBuilder();

		sql.append("SELECT ");
		sql.append("week, month, monthWeek,division,babyState,mamaState ");
		sql.append("FROM counterMessage WHERE week=?");

		Map map = new HashMap();

		// week is bound as a string parameter. Only the first matching row is used, and when
		// nothing matches the map comes back empty.
		Cursor cursor = db.rawQuery(sql.toString(), new String[]{ Integer.toString(week) });

		if(cursor.moveToNext()) {

			map.put("week", cursor.getInt(0));
			map.put("month", cursor.getInt(1));
			map.put("monthWeek", cursor.getInt(2));
			map.put("division", cursor.getString(3));
			map.put("babyState", cursor.getString(4));
			map.put("mamaState", cursor.getString(5));

		}
		cursor.close();

		// Releases the helper's open database after each read; the next call opens it again.
		close();
		return map;
	}

	public List laborRecord(){

		SQLiteDatabase db = getReadableDatabase();

		StringBuilder sql = new StringBuilder();

		sql.append("SELECT ");
		sql.append("fromTime, toTime, interval ");
		sql.append("FROM laborRecord ");
		// Newest start time comes first. from, to and interval are stored in each row Map as Long.
		sql.append("ORDER BY fromTime DESC");

		List list = new ArrayList();

		Cursor cursor = db.rawQuery(sql.toString(),
				new String[]{}
		);

		while(cursor.moveToNext()) {
			Map row = new HashMap();
			row.put("from", cursor.getLong(0));
			row.put("to", cursor.getLong(1));
			row.put("interval", cursor.getLong(2));
			list.add(row);
		}
		cursor.close();

		close();
		return list;
	}

	public boolean insertLaborRecord(long timestamp, long interval){

		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();

		ContentValues values = new ContentValues();
		values.put("babyId", 0);
		values.put("fromTime", timestamp);
		// A new record starts with toTime 0 and babyId 0. The method returns false whatever insert
		// reports.
		values.put("toTime", 0);
		values.put("interval", interval);

		db.insert("laborRecord", null, values);

		db.setTransactionSuccessful();
		db.endTransaction();

		return false;

	}

	public boolean updateLaborRecord(long fromTime, long timestamp, long interval){

		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();

		ContentValues values = new ContentValues();
		values.put("babyId", 0);
		values.put("toTime", timestamp);
		values.put("interval", interval);

		// Every row whose fromTime equals the argument is updated, with the number concatenated
		// into the where clause. For example, 12345 gives "fromTime=12345". Unlike the read
		// methods, the write methods leave the database open.
		db.update("laborRecord", values, "fromTime="+fromTime, null);

		db.setTransactionSuccessful();
		db.endTransaction();

		return false;

	}

	public Map diaperPrice(String maker,String diaperType,String size){

		SQLiteDatabase db = getReadableDatabase();

		StringBuilder sql = new StringBuilder();

		sql.append("SELECT ");
		sql.append("maker, diaperType, size, price ");
		sql.append("FROM diaperPrice ");
		// All three values must match exactly. The first match fills the map with price as a
		// Double, and the map is empty when nothing matches.
		sql.append("WHERE maker=? AND diaperType=? AND size=?");

		Map map = new HashMap();
		Cursor cursor = db.rawQuery(sql.toString(),
				new String[]{ maker,diaperType,size }
		);

		if(cursor.moveToNext()) {

			map.put("maker", cursor.getString(0));
			map.put("diaperType", cursor.getString(1));
			map.put("size", cursor.getString(2));
			map.put("price", cursor.getDouble(3));

		}
		cursor.close();
		close();
		return map;
	}



	public List buttonLinkAccessTemp(){

		SQLiteDatabase db = getReadableDatabase();

		StringBuilder sql = new StringBuilder();

		sql.append("SELECT ");
		sql.append("_id, buttonName, year, month, day ");
		sql.append("FROM buttonLinkAccessTemp ");
		sql.append("ORDER BY _id DESC");

		List list = new ArrayList();

		Cursor cursor = db.rawQuery(sql.toString(),
				new String[]{}
		);

		while(cursor.moveToNext()) {
			Map row = new HashMap();
			row.put("_id", cursor.getLong(0));
			row.put("buttonName", cursor.getString(1));
			// year, month and day are stored as integers but read with getString, so the Map holds
			// strings such as "5".
			row.put("year", cursor.getString(2));
			row.put("month", cursor.getString(3));
			row.put("day", cursor.getString(4));
			list.add(row);
		}
		cursor.close();

		close();
		return list;
	}

	public boolean insertButtonLinkAccessTemp(String buttonName,int year, int month, int day){

		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();

		ContentValues values = new ContentValues();
		values.put("buttonName", buttonName);
		values.put("year", year);
		values.put("month", month);
		values.put("day", day);

		db.insert("buttonLinkAccessTemp", null, values);

		db.setTransactionSuccessful();
		db.endTransaction();

		// Always returns true, whatever insert reports.
		return true;

	}

	public boolean deleteButtonLinkAccessTemp(int id){

		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();

		// Deletes the row with this _id. The _id values returned by buttonLinkAccessTemp are Long
		// and must fit in an int to be passed here. The method returns false.
		db.delete("buttonLinkAccessTemp", "_id="+id, null);

		db.setTransactionSuccessful();
		db.endTransaction();

		return false;
	}
}
