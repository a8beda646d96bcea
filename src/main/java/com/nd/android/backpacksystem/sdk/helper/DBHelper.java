/*
 * Stores item types in the item_type table of a SQLite file and wraps the Android database calls
 * used on that file. All methods share one cached handle, mDatabase: reads first call
 * getReadableDatabaseSure and writes first call makesureWriteable, and each of these closes and
 * reopens the handle when its mode is wrong. An item type is looked up by type_id, and its
 * receive_msg array is stored as one string joined with the ideographic space U+3000 and split on
 * it again when read. Creating and upgrading the schema also runs the flower-table steps in
 * DbUtil; SendFlowerDbHelper opens the same DB_NAME at the same VERSION.
 */
package com.nd.android.backpacksystem.sdk.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
	
	private static final String TAG = "DBHelper";
	
	public static final String DB_NAME = "im_backpack_db.db"; 												// 数据库名称
	
	public static final String ITEM_TYPE_TABLE_NAME = "item_type";
	/**
	 * The row key is the autoincrement _id, but callers look rows up by type_id, which has no
	 * unique constraint.
	 */
	public static final String CREATE_ITEM_TYPE = "create table if not exists "+ITEM_TYPE_TABLE_NAME+"(_id integer primary key autoincrement, type_id integer, item_group_id integer, title text, note text,icon_path text,need_join integer,expire_enable integer,expire_seconds integer,receive_msg text,send_msg text,update_time text,use_action_url text,usebtn_show_flag integer,sendbtn_show_flag integer)";
	public static final String DROP_ITEM_TYPE = "DROP TABLE IF EXISTS "+ITEM_TYPE_TABLE_NAME;
	public static final int VERSION = 7; 


	/**
	 * Kept only for the shared preferences reset in onUpgrade.
	 */
	private Context mContext;
	/**
	 * 读写模式下的数据库对象
	 * 在第一次进行读取或写入操作时，才进行打开操作
	 */
	private SQLiteDatabase mDatabase;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, getDatabasePath(context, name), factory, version);
        mContext = context;
    }

    /**
     * Resolves a relative name against the context's database directory, creating missing parent
     * directories, and returns the canonical absolute path. A null name, a name starting with "/"
     * or "\", a failed mkdirs or an IOException all give back the name unchanged, which the parent
     * helper then handles itself.
     */
    private static String getDatabasePath(Context cx, String path) {
        if (path != null && !path.startsWith("/") && !path.startsWith("\\")) {
            File file = cx.getDatabasePath(path);
            File dir = file.getParentFile();
            if (dir.exists() || dir.mkdirs()) {
                try {
                    return file.getCanonicalPath();
                } catch (IOException ex) {
                    Logger.e(TAG, ex.getMessage());
                }
            }
        }
        return path;
    }

    public DBHelper(Context context, String name, int version) {
    	this(context, name, null, version);
    }

    public DBHelper(Context context){
    	this(context, DB_NAME, null, VERSION);
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Caches the handle the framework passed in so calls made during or right after creation
		// reuse it rather than reopening.
		mDatabase = db;
		PlutoSqliteInstrumentation.execSQL(db, CREATE_ITEM_TYPE);
		DbUtil.createFlowerTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Files older than version 2 lose all item_type rows: the table is dropped and recreated,
		// and the stored item type update time is reset to 0 along with it.
		if(oldVersion < 2){
			Logger.i(TAG, "@@ DB update to version:"+newVersion);
			PlutoSqliteInstrumentation.execSQL(db, DROP_ITEM_TYPE);
			PlutoSqliteInstrumentation.execSQL(db, CREATE_ITEM_TYPE);
			mContext.getSharedPreferences("im_backpack_system_sp", Context.MODE_PRIVATE).edit().putLong("key_item_type_updatetime",0L).apply();
		}
		
		// Runs on every upgrade, after the item_type step above, so the flower table is created or
		// migrated as well.
		DbUtil.onUpgrade(db, oldVersion, newVersion);
	}
	
	/**
	 * Reads every row in table order and maps each column onto a new ItemType. Any exception is
	 * logged and the rows read before it are still returned, so an empty table and a failure on
	 * the first row both give an empty list.
	 */
	public List<ItemType> getAllItemType(){
		List<ItemType> resultList = new ArrayList<ItemType>();
		Cursor cursor = null;
		try {
			cursor = query(ITEM_TYPE_TABLE_NAME, null, null, null, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				
				ItemType itemType = new ItemType();
				
				itemType.setTypeId(cursor.getInt(cursor.getColumnIndex("type_id")));
				itemType.setItemGroupId(cursor.getInt(cursor.getColumnIndex("item_group_id")));
				itemType.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				itemType.setNote(cursor.getString(cursor.getColumnIndex("note")));
				itemType.setIconPath(cursor.getString(cursor.getColumnIndex("icon_path")));
				itemType.setNeedJoin(cursor.getInt(cursor.getColumnIndex("need_join")));
				itemType.setExpireEnable(cursor.getInt(cursor.getColumnIndex("expire_enable")));
				itemType.setExpireSeconds(cursor.getInt(cursor.getColumnIndex("expire_seconds")));
				// Reverses the join done on write: a stored "Thanks" U+3000 "Great" becomes the
				// two-element array {"Thanks", "Great"}.
				itemType.setReceiveMsg(cursor.getString(cursor.getColumnIndex("receive_msg")).split("\u3000"));
				itemType.setSendMsg(cursor.getString(cursor.getColumnIndex("send_msg")));
				itemType.setUpdateTime(cursor.getInt(cursor.getColumnIndex("update_time")));
				itemType.setUseActionUrl(cursor.getString(cursor.getColumnIndex("use_action_url")));
				itemType.setUseButtonShowFlag(cursor.getInt(cursor.getColumnIndex("usebtn_show_flag")));
				itemType.setSendButtonShowFlag(cursor.getInt(cursor.getColumnIndex("sendbtn_show_flag")));
				
				resultList.add(itemType);
			}
		} catch (Exception ex) {
			Logger.e(TAG, ex.getMessage());
		}finally{
			if(null != cursor){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}
		return resultList;
	}

	public void insertOrUpdateItemType(ItemType itemType){
		insertOrUpdateItemType(itemType, false);
	}

	/**
	 * Upserts by type_id: the first row with the same type_id is updated through its _id, and
	 * otherwise a new row is inserted. Pass startTransaction as true when called between
	 * beginTransaction and endTransaction, so the lookup runs on the current writable handle
	 * instead of having getReadableDatabaseSure close it mid-transaction. All errors, including a
	 * failed insert, are logged and swallowed.
	 */
	public void insertOrUpdateItemType(ItemType itemType, boolean startTransaction){
		Cursor cursor = null;
		try {		
			cursor = query(ITEM_TYPE_TABLE_NAME, "type_id", itemType.getTypeId()+"",null, startTransaction);
			if(cursor == null){
				return;
			}
			ContentValues cv = new ContentValues();
			cv.put("type_id", itemType.getTypeId());
			cv.put("item_group_id", itemType.getItemGroupId());
			cv.put("title", itemType.getTitle());
			cv.put("note", itemType.getNote());
			cv.put("icon_path", itemType.getIconPath());
			cv.put("need_join", itemType.getNeedJoin());
			cv.put("expire_enable", itemType.getExpireEnable());
			cv.put("expire_seconds", itemType.getExpireSeconds());
			StringBuilder sb = new StringBuilder();
			// Joins the array with U+3000 between elements and none after the last: {"a","b","c"}
			// becomes "a" U+3000 "b" U+3000 "c", and an empty array stores "". A null array throws
			// here, so nothing is written and the exception is only logged.
			for(int i =0; i < itemType.getReceiveMsg().length; i ++){
				String str = itemType.getReceiveMsg()[i];
				if(i == itemType.getReceiveMsg().length - 1){
					sb.append(str);
				}else{
					sb.append(str);
					sb.append("\u3000");
				}
			}
			cv.put("receive_msg", sb.toString());
			cv.put("send_msg", itemType.getSendMsg());
			cv.put("update_time", itemType.getUpdateTime());
			cv.put("use_action_url", itemType.getUseActionUrl());
			cv.put("usebtn_show_flag", itemType.getUseButtonShowFlag());
			cv.put("sendbtn_show_flag", itemType.getSendButtonShowFlag());
			
			// Only the first matching row is looked at, so if duplicates share the type_id, only
			// the first one is updated.
			boolean bExist = cursor.moveToNext();
			if(bExist){
				// update and insertOrThrow call makesureWriteable, which reopens the handle in
				// write mode before this write.
				update(ITEM_TYPE_TABLE_NAME, cv, "_id = ?", 
						new String[]{String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")))});
			}else{
				insertOrThrow(ITEM_TYPE_TABLE_NAME, null, cv);
			}

		} catch (Exception ex) {
			Logger.e(TAG, ex.getMessage());
		}finally{
			if(null != cursor){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}
	}
	
	/**
	 * Returns null when no row has this type_id, when its receive_msg is null, or when the query
	 * fails; otherwise it returns the stored messages split on U+3000.
	 */
	public String[] getThankMessages(long typeId){
		String[] messageList = null; 
		Cursor cursor = null;
		try {
			cursor = query(ITEM_TYPE_TABLE_NAME, "type_id", Long.toString(typeId), null);
			if(cursor == null || !cursor.moveToFirst()){
				return null;
			}

			String message = cursor.getString(cursor.getColumnIndex("receive_msg"));
			if(message == null){
				return null;
			}
			messageList = message.split("\u3000");
		} catch (Exception ex) {
			Logger.e(TAG, ex.getMessage());
		} finally {
			if(null != cursor){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}
		
		return messageList;
	}


	/**
	 * True when at least one row has this type_id; a failed query counts as false.
	 */
	public boolean isItemTypeExist(int typeId){
		Cursor cursor = null;
		try {			
			cursor = query(ITEM_TYPE_TABLE_NAME, "type_id", Integer.toString(typeId), null);
			if(cursor == null){
				return false;
			}
			
			return cursor.moveToNext();
		} catch (Exception ex) {
			Logger.e(TAG, ex.getMessage());
		} finally {
			if(null != cursor){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}
		return false;
	}
	
	public void clearDatabase(){
		// Empties item_type only; the flower table in the same file is untouched. A SQLException
		// is logged inside delete.
		delete(ITEM_TYPE_TABLE_NAME);
	}
	
    public Cursor query(String sql) {
    	getReadableDatabaseSure();
    	return PlutoSqliteInstrumentation.rawQuery(this.mDatabase, sql, null);
    }

    /**
     * Runs raw SQL with the args bound in order to the "?" placeholders in sql.
     */
    public Cursor query(String sql, String... args) {
    	getReadableDatabaseSure();
    	return PlutoSqliteInstrumentation.rawQuery(this.mDatabase, sql, args);
    }

    public Cursor query(String tableName, String key, String value, String orderByClause) {
    	return query(tableName, key, value, orderByClause, false);
    }

    /**
     * 执行只有一个条件的单表查询的方式
     */
    public Cursor query(String tableName, String key, String value, String orderByClause, boolean bHasInTransaction) {
    	//如果已经在事物中则其他的操作不允许获取数据库
    	if(!bHasInTransaction){
    		getReadableDatabaseSure();
    	}
    	
    	// The key is put directly into the SQL text and only the value is bound, so key must be a
    	// column name and never user input.
    	StringBuilder where = new StringBuilder();
    	where.append(key).append("=?");
    	return PlutoSqliteInstrumentation.query(this.mDatabase, tableName,
    			null,
    			where.toString(),
    			new String[] { value },
    			null,
    			null,
    			orderByClause
    			);
    }

    public Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderby) {
    	getReadableDatabaseSure();
    	return PlutoSqliteInstrumentation.query(this.mDatabase, tableName, columns, selection, selectionArgs, groupBy, having, orderby);
    }

    /**
     * Unlike execSQL and delete, update and insertOrThrow do not catch, so errors reach the
     * caller.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		makesureWriteable();
        return PlutoSqliteInstrumentation.update(this.mDatabase, table, values, whereClause, whereArgs);
    }

    public long insertOrThrow(String table, String columnHack, ContentValues values) {
		makesureWriteable();
        return PlutoSqliteInstrumentation.insertOrThrow(this.mDatabase, table, columnHack, values);
    }

    /**
     * Catches only SQLException and turns it into false; other runtime exceptions still propagate.
     */
    public boolean execSQL(String sql) {
		makesureWriteable();
        try {
        	PlutoSqliteInstrumentation.execSQL(this.mDatabase, sql);
            return true;
        } catch (SQLException ex) {
            Logger.e(TAG, ex.getMessage());
        }
        return false;
    }

    public boolean delete(String tableName) {
		makesureWriteable();
        try {
            PlutoSqliteInstrumentation.delete(this.mDatabase, tableName, null, null);
            return true;
        } catch (SQLException ex) {
            Logger.e(TAG, ex.getMessage());
        }
        return false;
    }

    public boolean delete(String tableName, String whereClause, String[] whereArgs) {
		makesureWriteable();
        try {
            PlutoSqliteInstrumentation.delete(this.mDatabase, tableName, whereClause, whereArgs);
            return true;
        } catch (SQLException ex) {
            Logger.e(TAG, ex.getMessage());
        }
        return false;
    }

    /**
     * Same as execSQL(String), with args bound to the placeholders in sql.
     */
    public boolean execSQL(String sql, Object[] args) {
		makesureWriteable();
        try {
            PlutoSqliteInstrumentation.execSQL(this.mDatabase, sql, args);
            return true;
        } catch (SQLException ex) {
            Logger.e(TAG, ex.getMessage());
        }
        return false;
    }

    /**
     * 批量数据库操作
     * @param useTransaction  是否启用事物操作
     */
    public boolean execBatchSQL(String[] objects, boolean useTransaction){
		makesureWriteable();
    	// 启用事物，未成功提交之前返回的都是同样的结果
    	if(useTransaction){
    		this.mDatabase.beginTransaction();
    	}
        try {
            // Null entries are skipped, and statements run in array order.
            for (String object : objects) {
                if (object != null) {
                    PlutoSqliteInstrumentation.execSQL(this.mDatabase, object);
                }
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
            // Ending without setTransactionSuccessful rolls back every statement in the batch.
            // Without a transaction, the statements run before the failing one stay applied.
            if(useTransaction){
            	this.mDatabase.endTransaction();
            }
            return false;
        }
        if(useTransaction){
        	this.mDatabase.setTransactionSuccessful();
        	this.mDatabase.endTransaction();
        }

        return true;
    }

    /**
     * Unlike insertOrThrow, this goes through the non-throwing insert path.
     */
    public long add(String tableName, ContentValues initialValues) {
		makesureWriteable();
    	return PlutoSqliteInstrumentation.insert(mDatabase, tableName, null, initialValues);

    }
    
    /**
     * 打开事务
     * 使用方式为
     * try{
     * 	开启事务
     *  beginTransaction();
     *	进行数据库操作check
     *	修改事物成功状态
     *  setTransactionSuccessful();
     *  提交事务
     *  endTransaction();
     *  }catch(Exception ex){
     *  	回滚事物
     *  	endTransactionByException():
     *  }
     */
    public void beginTransaction() {
		makesureWriteable();
    	mDatabase.beginTransaction();
    }
    
    /**
     * 提交事务，为了简化操作，使用setTransactionSucessful方式，无论成功与否，都使用该方法提交事物
     */
    public void endTransaction() {
		makesureWriteable();
    	// Always marks the transaction successful before ending it, so calling this commits every
    	// change made since beginTransaction.
    	mDatabase.setTransactionSuccessful();
    	mDatabase.endTransaction();
    }
    
    /**
     * 回滚事物
     */
    public void endTransactionByException(){
		// Ends without marking success, so the transaction is rolled back.
		makesureWriteable();
    	// 不使用设置事务，提交事务的方式，因为会收到设置前的操作更改的影响
    	mDatabase.endTransaction();
    }

    /**
     * 修改读模式下的数据库对象，修改为读状态:
     * 1、如果已经为读模式，则不用改变
     * 2、如果为写模式，先把已经开打的写模式数据库关闭，然后再以读模式对数据库进行访问
     */
	private void getReadableDatabaseSure() {
		// An open handle in the wrong mode is closed before reopening; calling this inside a
		// transaction would therefore close the handle that holds the transaction.
		if(null != mDatabase && mDatabase.isOpen()){
			if(mDatabase.isReadOnly()){
				return;
			}else {
				mDatabase.close();
				mDatabase = getReadableDatabase();
			}
		}else{
			mDatabase = getReadableDatabase();
		}
	}

	/**
	 * 保证获取写模式下的数据库对象
	 * 已经成功打开写模式下的数据据对象，直接返回，不在执行后面操作:
	 * 1、如果已经在写模式下打开数据库，直接返回，不在继续后面操作
	 * 2、如果打开的是读模式下的数据库，则把读模式下的打开状态关闭，然后以写方式打开数据库
	 */
	private void makesureWriteable() {
		// Mirror of getReadableDatabaseSure for write mode; it returns at once when the cached
		// handle is open and not read-only.
		if(null != mDatabase && mDatabase.isOpen()){
			if (!mDatabase.isReadOnly()) {
				return;
			} else {
				mDatabase.close();
				mDatabase = getWritableDatabase();
			}
		}else{
			mDatabase = getWritableDatabase();
		}
	}
    
    @Override
    public void close()
    {
        // mDatabase is not cleared, but because isOpen is false afterwards, the next read or write
        // reopens it.
        if(mDatabase != null)
            mDatabase.close();
    }
    
}
