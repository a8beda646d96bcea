/*
 * Gives ORMLite access to the SendFlowerData table through one shared helper, built on the
 * application context from AppFactory. It opens the same file and version as DBHelper, so it
 * creates the flower table from the SendFlowerData mapping plus the item_type table, and hands
 * upgrades to DbUtil. The Dao is created lazily and cached under the class lock. close clears both
 * the singleton and the Dao under that same lock, so the next getInstance builds a fresh helper
 * and a fresh Dao.
 */
package com.nd.android.backpacksystem.sdk.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerData;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.sql.SQLException;

public final class SendFlowerDbHelper extends OrmLiteSqliteOpenHelper {

	private static final String TAG = "FlowerSqlLiteHelper";

	public static final String TABLE_NAME = "t_flower_data";
	public static final String TABLE_COLUMN_FAILED = "failed";
	public static final String TABLE_COLUMN_FROM_ID = "fuid";
	public static final String TABLE_COLUMN_TO_ID = "tuid";
	public static final String TABLE_COLUMN_IS_BIRTH = "is_birth";
	public static final String TABLE_COLUMN_LAST_TIME = "last_time";
	public static final String TABLE_COLUMN_AMOUNT = "amount";
	public static final String TABLE_COLUMN_STATUS = "status";
	public static final String TABLE_COLUMN_BIRTH = "birth";

	/**
	 * Used by DbUtil when DBHelper creates the file or an upgrade finds no flower table; onCreate
	 * here builds the table from the SendFlowerData mapping instead.
	 */
	public static final String CREATE_FLOWER_DATA = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ TABLE_COLUMN_FAILED + " INTEGER, "
			+ TABLE_COLUMN_FROM_ID + " VARCHAR, "
			+ TABLE_COLUMN_IS_BIRTH + " INTEGER, "
			+ TABLE_COLUMN_LAST_TIME + " VARCHAR, "
			+ TABLE_COLUMN_AMOUNT + " INTEGER, "
			+ TABLE_COLUMN_STATUS + " INTEGER, "
			+ TABLE_COLUMN_TO_ID + " VARCHAR, "
			+ TABLE_COLUMN_BIRTH + " NVARCHAR )";
	
	public static final String CREATE_MUL_INDEX = "CREATE INDEX IF NOT EXISTS " + TABLE_NAME + "_mul_index ON " + TABLE_NAME + " (fuid,tuid,failed,status)";	
			

	/**
	 * Used only when upgrading from versions 4 to 6, where the flower table already exists.
	 */
	public static final String DROP_INDEX_STATUS = "DROP INDEX "+TABLE_NAME+"_status_idx";
	public static final String DROP_INDEX_FAILED = "DROP INDEX "+TABLE_NAME+"_failed_idx";
	public static final String DROP_INDEX_FUID   = "DROP INDEX "+TABLE_NAME+"_fuid_idx";
	public static final String DROP_INDEX_TUID   = "DROP INDEX "+TABLE_NAME+"_tuid_idx";	
	
	/**
	 * volatile so that double-checked locking in getInstance never publishes a partly built
	 * helper.
	 */
	private static volatile SendFlowerDbHelper sInstance = null;

	private Dao<SendFlowerData, Integer> mFlowerDataDao;

	private SendFlowerDbHelper(Context context) {
		super(context, DBHelper.DB_NAME, null, DBHelper.VERSION);
	}

	public static SendFlowerDbHelper getInstance(){
		if(null == sInstance){
			synchronized (SendFlowerDbHelper.class) {
				if(null == sInstance){
					sInstance = new SendFlowerDbHelper(AppFactory.instance().getApplicationContext());
				}
			}
		}
		return sInstance;
	}


	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {	
			// The flower table comes from ORMLite, and item_type comes from the shared SQL, so
			// either helper leaves both tables in place. A SQLException is logged and creation
			// stops there, so item_type is then not created.
			TableUtils.createTableIfNotExists(connectionSource, SendFlowerData.class);
			DbUtil.createItemTypeTable(database);
		} catch (SQLException e) {
			Logger.e(TAG, "创建表失败:" + e.getMessage());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		DbUtil.onUpgrade(database,oldVersion,newVersion);
	}

	public Dao<SendFlowerData, Integer> getDao() throws SQLException {
		// Shares the class lock with close, so a Dao is never handed out while close is clearing
		// it.
		synchronized (SendFlowerDbHelper.class) {
			if(null == mFlowerDataDao){
				mFlowerDataDao = getDao(SendFlowerData.class);
			}
			return mFlowerDataDao;
		}
	}

	@Override
	public void close() {
		synchronized (SendFlowerDbHelper.class) {
			super.close();
			sInstance = null;
			mFlowerDataDao = null;
		}
	}
}
