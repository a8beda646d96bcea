/*
 * Schema steps shared by DBHelper and SendFlowerDbHelper, which open the same file. Both helpers
 * route their upgrades through onUpgrade here, so the flower table is migrated the same way
 * whichever helper opens the file first.
 */
package com.nd.android.backpacksystem.sdk.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;

public class DbUtil {
	private static final String TAG = "DbUtil";

	/**
	 * From versions below 4, only the flower table is created here. From 4 to 6, item_type is
	 * created if missing, and the flower table is either created or, if it already exists, gets
	 * the birth column and loses its four single-column indexes. Version 7 and later need no step.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		if(4 > oldVersion){
			createFlowerTable(db);
		}else if(4 == oldVersion || 5 == oldVersion || 6 == oldVersion){
			if(!tableIsExist(db, DBHelper.ITEM_TYPE_TABLE_NAME)){
				createItemTypeTable(db);
			}
			
			if(!tableIsExist(db, SendFlowerDbHelper.TABLE_NAME)){
				createFlowerTable(db);
			}else{
				PlutoSqliteInstrumentation.execSQL(db, "alter table t_flower_data add column " + SendFlowerDbHelper.TABLE_COLUMN_BIRTH + " NVARCHAR");
				PlutoSqliteInstrumentation.execSQL(db, SendFlowerDbHelper.DROP_INDEX_STATUS);
				PlutoSqliteInstrumentation.execSQL(db, SendFlowerDbHelper.DROP_INDEX_FAILED);
				PlutoSqliteInstrumentation.execSQL(db, SendFlowerDbHelper.DROP_INDEX_FUID);
				PlutoSqliteInstrumentation.execSQL(db, SendFlowerDbHelper.DROP_INDEX_TUID);
			}
		}
	}
	
	public static void createItemTypeTable(SQLiteDatabase db){
		PlutoSqliteInstrumentation.execSQL(db, DBHelper.CREATE_ITEM_TYPE);
	}
	
	public static void createFlowerTable(SQLiteDatabase db){
		PlutoSqliteInstrumentation.execSQL(db, SendFlowerDbHelper.CREATE_FLOWER_DATA);
		PlutoSqliteInstrumentation.execSQL(db, SendFlowerDbHelper.CREATE_MUL_INDEX);
	}
	
	/**
	 * Counts sqlite_master entries of type table with the trimmed name. A null name or a failed
	 * query gives false.
	 */
	private static boolean tableIsExist(SQLiteDatabase db, String tableName) {
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		
		Cursor cursor = null;
		try {
			cursor = PlutoSqliteInstrumentation.rawQuery(db, "select count(*) as c from sqlite_master where type ='table' and name ='"
					+ tableName.trim() + "' ", null);
			if (cursor.moveToNext() && cursor.getInt(0) > 0) {
				result = true;
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		} finally {
			if (null != cursor) {
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}
		return result;
	}
}
