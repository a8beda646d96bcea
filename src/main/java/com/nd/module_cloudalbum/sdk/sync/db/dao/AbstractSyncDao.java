/*
 * Base for sync DAOs: holds the sync table names and gives subclasses static open and close calls
 * that go through the shared, reference-counted helper.
 */
package com.nd.module_cloudalbum.sdk.sync.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.module_cloudalbum.sdk.sync.db.CloudalbumSyncDBHelper;

public class AbstractSyncDao {
	protected static final String TABLE_SYNC_MARK = "t_sync_mark";
	protected static final String TABLE_SYNC_CATALOG = "t_sync_catalog";
	protected static final String TABLE_SYNC_ALBUM = "t_sync_album";
	protected static final String TABLE_SYNC_PHOTO = "t_sync_photo";
	protected static final String TABLE_SYNC_IMAGE = "t_sync_image";

	static protected SQLiteDatabase openSyncDatabase(Context context) {
		return CloudalbumSyncDBHelper.getsInstance().openSyncDatabase(context);
	}

	/**
	 * Must follow each openSyncDatabase call, or the count never reaches zero and the handle stays
	 * open.
	 */
	static protected void closeSyncDatabase() {
		CloudalbumSyncDBHelper.getsInstance().closeSyncDatabase();
	}
}
