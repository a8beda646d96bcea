/*
 * Stores download and upload transfer records in one SQLite table, one row per transmit id, using
 * the database handle taken from UDataBase. A lazily created singleton holds that handle, and each
 * query, insert, update and delete runs inside a block synchronized on it, going through
 * PlutoSqliteInstrumentation. Rows become TransmitDentry objects through
 * getTransmitInfoFromCursor, and entries become column values through getValuesFromTransmitInfo.
 * updateOrSave looks a record up by transmit id and then updates or inserts it. initDb moves
 * records left in state 0 to state 3, and close drops the handle and the singleton, so the next
 * getInstance builds a fresh operator.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.android.sdp.netdisk.sdk.common.db.UDataBase;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.db.table.TransmitTable;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.LinkedList;
import java.util.List;

public class TransmitDbOperator {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built operator;
     * close() resets it to null.
     */
    static private volatile TransmitDbOperator instance;
    /**
     * Set in the constructor and used as the monitor for every database call, so reads and writes
     * from different threads never overlap; close() clears it.
     */
    private SQLiteDatabase mDb;

    /**
     * The outer check skips locking once an instance exists, and the inner check stops two threads
     * that both saw null from each building one.
     */
    static public TransmitDbOperator getInstance() {
        if (instance == null) {
            synchronized (TransmitDbOperator.class) {
                if (instance == null)
                    instance = new TransmitDbOperator();
            }
        }
        return instance;
    }

    /**
     * Each new operator, including one created after close(), fetches the current database from
     * UDataBase.
     */
    private TransmitDbOperator() {
        if (mDb == null) {
            mDb = UDataBase.getInstance().getDb();
        }
    }

    /**
     * Returns the row with this transmit id, or null when there is none; the loop breaks after one
     * row because the id is the primary key.
     */
    private TransmitDentry getTransmitDentry(String uuid) {
        String[] columns = null;
        String selection = TransmitTable.TransmitInfoColumns.TRANSMIT_ID + "=?";
        String[] selectionArgs = {uuid};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        // The cursor is closed before returning and while the lock is still held, so it is never
        // read outside the synchronized block.
        synchronized (mDb) {
            Cursor cursor = PlutoSqliteInstrumentation.query(mDb, TransmitTable.TRANSMIT_INFO_TABLE, columns, selection, selectionArgs, groupBy, having, orderBy);
            TransmitDentry transmitDentry = null;
            while (cursor.moveToNext()) {
                transmitDentry = getTransmitInfoFromCursor(cursor);
                break;
            }

            PlutoSqliteInstrumentation.cursorClose(cursor);
            return transmitDentry;
        }

    }

    /**
     * Reads the cursor's current row. It returns null for a null cursor or for a type other than 0
     * or 1. Download rows (type 0) also read id and dentry id, and upload rows (type 1) read
     * parent id instead. All other columns are read for both types.
     */
    private TransmitDentry getTransmitInfoFromCursor(Cursor cursor) {
        if (cursor == null)
            return null;

        // type 0: download, type 1: upload
        int type = cursor.getInt(cursor.getColumnIndexOrThrow(TransmitTable.TransmitInfoColumns.TYPE));
        if (type != 0 && type != 1)
            return null;

        TransmitDentry.TransmitDentryBuilder transmitDentryBuilder = new TransmitDentry.TransmitDentryBuilder();

        // An empty or null transmit id is not passed to the builder, so the builder keeps its own
        // value.
        String uuid = cursor.getString(cursor.getColumnIndexOrThrow(TransmitTable.TransmitInfoColumns.TRANSMIT_ID));
        if (!TextUtils.isEmpty(uuid)) {
            transmitDentryBuilder.setTransmitId(uuid);
        }
        transmitDentryBuilder.setType(type);
        switch (type) {
            case 0:
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(TransmitTable.TransmitInfoColumns.ID));
                transmitDentryBuilder.setId(id);
                String dt = cursor.getString(cursor.getColumnIndexOrThrow(TransmitTable.TransmitInfoColumns.DENTRY_ID));
                transmitDentryBuilder.setDentryId(dt);
                break;
            case 1:
                long parentId = cursor.getLong(cursor.getColumnIndexOrThrow(TransmitTable.TransmitInfoColumns.PARENT_ID));
                transmitDentryBuilder.setParentId(parentId);
                break;
        }
        String local_path = cursor.getString(cursor.getColumnIndexOrThrow(TransmitTable.TransmitInfoColumns.LOCAL_PATH));
        transmitDentryBuilder.setLocalPath(local_path);
        long size = cursor.getLong(cursor.getColumnIndexOrThrow(TransmitTable.TransmitInfoColumns.SIZE));
        transmitDentryBuilder.setSize(size);
        long transmitSize = cursor.getLong(cursor.getColumnIndexOrThrow(TransmitTable.TransmitInfoColumns.TRANSMIT_SIZE));
        transmitDentryBuilder.setTransmitSize(transmitSize);
        int state = cursor.getInt(cursor.getColumnIndexOrThrow(TransmitTable.TransmitInfoColumns.STATE));
        transmitDentryBuilder.setState(state);
        long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(TransmitTable.TransmitInfoColumns.CREATE_TIME));
        transmitDentryBuilder.setCreateTime(createTime);
        TransmitDentry build = transmitDentryBuilder.builder();
        return build;
    }

    /**
     * Optional columns are left out when unset: a null transmit id, an id or parent id below 0, or
     * an empty dentry id. On insert those columns take the table defaults, for example -1 for an
     * upload's id. On update they keep their stored values, because columns missing from
     * ContentValues are not written.
     */
    private ContentValues getValuesFromTransmitInfo(TransmitDentry info) {
        ContentValues values = new ContentValues();
        if (info.getTransmitId() != null)
            values.put(TransmitTable.TransmitInfoColumns.TRANSMIT_ID, info.getTransmitId());
        if (info.getId() >= 0)
            values.put(TransmitTable.TransmitInfoColumns.ID, info.getId());
        if (info.getParentId() >= 0)
            values.put(TransmitTable.TransmitInfoColumns.PARENT_ID, info.getParentId());
        if (!TextUtils.isEmpty(info.getDentryId()))
            values.put(TransmitTable.TransmitInfoColumns.DENTRY_ID, info.getDentryId().toString());
        values.put(TransmitTable.TransmitInfoColumns.LOCAL_PATH, info.getLocalPath());
        values.put(TransmitTable.TransmitInfoColumns.SIZE, info.getSize());
        values.put(TransmitTable.TransmitInfoColumns.TRANSMIT_SIZE, info.getTransmitSize());
        values.put(TransmitTable.TransmitInfoColumns.TYPE, info.getType());
        values.put(TransmitTable.TransmitInfoColumns.STATE, info.getState());
        values.put(TransmitTable.TransmitInfoColumns.CREATE_TIME, info.getCreateTime());
        return values;
    }

    /**
     * Returns whatever the insert call returns. transmit_id is a NOT NULL primary key, so an entry
     * without a transmit id, or with one already stored, cannot be inserted; updateOrSave checks
     * for an existing row first.
     */
    public long add(TransmitDentry info) {
        ContentValues values = getValuesFromTransmitInfo(info);
        long dentryId;
        synchronized (mDb) {
            dentryId = PlutoSqliteInstrumentation.insert(mDb, TransmitTable.TRANSMIT_INFO_TABLE, null, values);
        }
        return dentryId;
    }

    /**
     * Only the references are dropped and the SQLiteDatabase itself is not closed here. The next
     * getInstance() creates a new operator and fetches the database again.
     */
    public void close() {
        mDb = null;
        instance = null;
    }

    /**
     * Returns false only for a null id, and true otherwise, even if no row matched.
     */
    public boolean delete(String id) {
        if (id == null)
            return false;
        String selection = TransmitTable.TransmitInfoColumns.TRANSMIT_ID + "=?";
        String[] selectionArgs = {id};
        synchronized (mDb) {
            PlutoSqliteInstrumentation.delete(mDb, TransmitTable.TRANSMIT_INFO_TABLE, selection, selectionArgs);
        }
        return true;
    }

    /**
     * Returns every row matching both type and state, in table order, or an empty list. For
     * example, type 1 and state 0 bind "1" and "0" to "type=? AND state=?". A null columns array
     * selects all columns, and a row whose type is not 0 or 1 is added to the list as null.
     */
    public List<TransmitDentry> getTransmitingList(int type, int state) {
        String selection = TransmitTable.TransmitInfoColumns.TYPE + "=?" + " AND " + TransmitTable.TransmitInfoColumns.STATE + "=?";
        String[] selectionArgs = {String.valueOf(type), String.valueOf(state)};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        String[] selectionArg = null;
        List<TransmitDentry> result = new LinkedList<TransmitDentry>();
        synchronized (mDb) {
            Cursor cursor = PlutoSqliteInstrumentation.query(mDb, TransmitTable.TRANSMIT_INFO_TABLE, selectionArg, selection, selectionArgs, groupBy, having, orderBy);
            while (cursor.moveToNext()) {
                TransmitDentry transmitInfoFromCursor = getTransmitInfoFromCursor(cursor);
                result.add(transmitInfoFromCursor);
            }
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }

        return result;
    }

    /**
     * Runs for downloads (type 0) and then uploads (type 1). Each record still in state 0 is
     * rewritten with state 3; the row exists, so updateOrSave takes the update path.
     */
    public void initDb() {
        // transfers left in state 0 by a previous session are marked with state 3
        List<TransmitDentry> list = getTransmitingList(0, 0);
        if (list != null) {
            for (TransmitDentry downloadDentry : list) {
                downloadDentry.setState(3);
                updateOrSave(downloadDentry);
            }
        }
        list = getTransmitingList(1, 0);
        if (list != null) {
            for (TransmitDentry uploadInfo : list) {
                uploadInfo.setState(3);
                updateOrSave(uploadInfo);
            }
        }
    }

    /**
     * Writes every mapped column to the row with the entry's transmit id and returns the number of
     * changed rows, which is 0 when no such row exists. The transmit id must not be null, since
     * toString() is called on it.
     */
    public int update(TransmitDentry info) {
        ContentValues values = getValuesFromTransmitInfo(info);
        String whereClause = TransmitTable.TransmitInfoColumns.TRANSMIT_ID + "=?";
        String[] whereArgs = {info.getTransmitId().toString()};
        int changedRow;
        synchronized (mDb) {
            changedRow = PlutoSqliteInstrumentation.update(mDb, TransmitTable.TRANSMIT_INFO_TABLE, values, whereClause, whereArgs);
        }

        return changedRow;
    }

    /**
     * Returns false only for a null entry and true otherwise; the results of update and add are
     * ignored. The lookup and the write each lock the database separately.
     */
    public boolean updateOrSave(TransmitDentry info) {
        if (info == null)
            return false;

        TransmitDentry transmitDentry = getTransmitDentry(info.getTransmitId());

        if (transmitDentry != null) {
            update(info);
        } else {
            add(info);
        }
        return true;
    }

}
