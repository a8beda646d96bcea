/*
 * Shares one writable handle to the sync database through a reference count. The first open builds
 * the helper and opens the database, later opens return the same handle, and the handle is closed
 * only when the count falls back to zero. Every open therefore needs exactly one matching close.
 */
package com.nd.module_cloudalbum.sdk.sync.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class CloudalbumSyncDBHelper {

	private CloudalbumSyncDB mSyncDB;
	private SQLiteDatabase mRawDatabase;
	private AtomicInteger mDbOpenCounter = new AtomicInteger();

	public static synchronized CloudalbumSyncDBHelper getsInstance() {
		if (sInstance == null) {
			sInstance = new CloudalbumSyncDBHelper();
		}
		return sInstance;
	}

	private static CloudalbumSyncDBHelper sInstance;

	private CloudalbumSyncDBHelper() {
	}

	private CloudalbumSyncDB getSyncDatabase(Context context) {
		init(context);
		return mSyncDB;
	}

	public synchronized void closeSyncDatabase() {
		if (mDbOpenCounter.decrementAndGet() == 0) {
			if (mRawDatabase != null)
				mRawDatabase.close();
		}
	}

	public void init(Context context) {
		// Only the first context supplied is used; later ones are ignored.
		if (mSyncDB == null) {
			mSyncDB = new CloudalbumSyncDB(context);
		}
	}

	public synchronized SQLiteDatabase openSyncDatabase(Context context) {
		if (mDbOpenCounter.incrementAndGet() == 1) {
			mRawDatabase = getSyncDatabase(context).getWritableDatabase();
		}
		return mRawDatabase;
	}
}
