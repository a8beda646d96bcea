/*
 * Stores group statistics vote messages for the whole process, one table per user, inside the
 * database opened by GroupStatisticsMsgSQLiteOpenHelper. The service is a lazily created singleton
 * that holds one writable database, obtained when it is constructed. Every public method first
 * runs the CREATE TABLE IF NOT EXISTS statement for the current uid. It has to, because the
 * helper's onCreate creates nothing, and the table name from GSDbUtil.getTableName depends on the
 * uid UserHelper reports at the moment of each call. Reads map cursor rows to GroupStatisticsDBMsg
 * through GSDbUtil and close the cursor in a finally block; save replaces any row with the same
 * vote id by deleting it and then inserting.
 */
package com.nd.sdp.android.ndvotesdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.android.ndvotesdk.UserHelper;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

public class GroupStatisticsMsgDbService {

    public static final String GROUP_STATISTICS_CREATE_MSG_TABLE = "statistics_create_msg";

    /**
     * Volatile, so the double-checked locking in instance() never hands out a service that is only
     * partly constructed.
     */
    private static volatile GroupStatisticsMsgDbService sInstance;
    private final Context mContext;
    private final GroupStatisticsMsgSQLiteOpenHelper mSQLiteDatabaseHelper;
    /**
     * Opened once in the constructor and shared by every method below; nothing in this class
     * closes it.
     */
    private final SQLiteDatabase mWritableDatabase;

    /**
     * The context comes from the app factory configuration. The first construction also goes
     * through getWritableDatabase, which opens the database file and creates it if it does not
     * exist.
     */
    private GroupStatisticsMsgDbService() {
        mContext = AppFactory.instance().getApfConfig().getContext();
        mSQLiteDatabaseHelper = GroupStatisticsMsgSQLiteOpenHelper.getInstance(mContext);
        mWritableDatabase = mSQLiteDatabaseHelper.getWritableDatabase();
    }

    private void createMsgTableIfNotExist(SQLiteDatabase db) {
        // Fills the %1$s slot with the current uid, which produces the same name that
        // GSDbUtil.getTableName returns, for example group_statistics_msg_12345.
        PlutoSqliteInstrumentation.execSQL(db, String.format(GroupStatisticsConst.Sql.CREATE_TABLE_MSG, UserHelper.getUid()));
    }

    /**
     * The unsynchronized check keeps calls after the first one cheap. The second check inside the
     * lock stops two threads that both saw null from each building an instance.
     */
    public static GroupStatisticsMsgDbService instance() {
        if (sInstance == null) {
            synchronized (GroupStatisticsMsgDbService.class) {
                if (sInstance == null) {
                    sInstance = new GroupStatisticsMsgDbService();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null where clause removes every row in the current user's table and leaves other users'
     * tables untouched.
     */
    public void deleteAll() {
        createMsgTableIfNotExist(mWritableDatabase);
        PlutoSqliteInstrumentation.delete(mWritableDatabase, GSDbUtil.getTableName(), null, null);
    }

    public void deleteByConvId(String convId) {
        createMsgTableIfNotExist(mWritableDatabase);
        // convId is bound as a ? argument rather than concatenated into the SQL text.
        PlutoSqliteInstrumentation.delete(mWritableDatabase, GSDbUtil.getTableName(), GroupStatisticsConst.MSG_TABLE_COLUMN.CONV_ID + " = ?", new String[]{convId});
    }

    public void deleteByGroupId(String groupId) {
        createMsgTableIfNotExist(mWritableDatabase);
        // The group id is compared against the scope_id column.
        PlutoSqliteInstrumentation.delete(mWritableDatabase, GSDbUtil.getTableName(), GroupStatisticsConst.MSG_TABLE_COLUMN.SCOPE_ID + " = ?", new String[]{groupId});
    }

    public void deleteByVoteId(String voteId) {
        createMsgTableIfNotExist(mWritableDatabase);
        PlutoSqliteInstrumentation.delete(mWritableDatabase, GSDbUtil.getTableName(), GroupStatisticsConst.MSG_TABLE_COLUMN.VOTE_ID + " = ?", new String[]{voteId});
    }

    /**
     * Returns every row for the current user, as an empty list rather than null when there are
     * none. If the query or the row mapping throws, the exception is printed and the rows read up
     * to that point are returned.
     */
    public List<GroupStatisticsDBMsg> getAllList() {
        List<GroupStatisticsDBMsg> list = new ArrayList<>();
        createMsgTableIfNotExist(mWritableDatabase);

        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(mWritableDatabase,
                    GSDbUtil.getTableName(),
                    GroupStatisticsConst.MSG_TABLE_COLUMN.COLUMNS,
                    null,
                    null,
                    null,
                    null,
                    null);

            while (cursor.moveToNext()) {
                list.add(GSDbUtil.getDbMsg(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is still null when query itself threw, which is why it is checked before
            // closing.
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return list;
    }

    /**
     * Returns the first row whose vote_id matches, or null when no row matches or the read fails.
     * save keeps one row per vote id, so the first match is normally the only one.
     */
    public GroupStatisticsDBMsg getByVoteId(String voteId) {
        GroupStatisticsDBMsg dbMsg = null;
        createMsgTableIfNotExist(mWritableDatabase);
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(mWritableDatabase,
                    GSDbUtil.getTableName(),
                    GroupStatisticsConst.MSG_TABLE_COLUMN.COLUMNS,
                    GroupStatisticsConst.MSG_TABLE_COLUMN.VOTE_ID + " = ?",
                    new String[]{voteId},
                    null,
                    null,
                    null);

            if (cursor.moveToNext()) {
                dbMsg = GSDbUtil.getDbMsg(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return dbMsg;
    }

    /**
     * Same steps as getAllList, restricted to one conversation id. No ORDER BY is given, so the
     * rows come back in whatever order SQLite returns them.
     */
    public List<GroupStatisticsDBMsg> getListFromConvId(String convId) {
        List<GroupStatisticsDBMsg> list = new ArrayList<>();
        createMsgTableIfNotExist(mWritableDatabase);

        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(mWritableDatabase,
                    GSDbUtil.getTableName(),
                    GroupStatisticsConst.MSG_TABLE_COLUMN.COLUMNS,

                    GroupStatisticsConst.MSG_TABLE_COLUMN.CONV_ID + " = ?",
                    new String[]{convId},

                    null,
                    null,
                    null);

            while (cursor.moveToNext()) {
                list.add(GSDbUtil.getDbMsg(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return list;
    }

    /**
     * Acts as an upsert keyed on vote id: the existing row is deleted before the insert, so saving
     * the same vote twice leaves a single row.
     */
    public void save(GroupStatisticsDBMsg dbMsg) {
        createMsgTableIfNotExist(mWritableDatabase);
        deleteByVoteId(dbMsg.getVoteId());
        ContentValues values = new ContentValues();

        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.CONV_ID, dbMsg.getConvId());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.MSG_ID, dbMsg.getMsgId());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.VOTE_ID, dbMsg.getVoteId());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.VOTE_TITLE, dbMsg.getVoteTitle());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.UID, dbMsg.getUid());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.SCOPE_TYPE, dbMsg.getScopeType());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.SCOPE_TYPE_SUB, dbMsg.getScopeTypeSub());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.SCOPE_ID, dbMsg.getScopeId());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.EFFECTIVE_NUMBER, dbMsg.getEffectiveNumber());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.VOTE_LIMIT, dbMsg.getVoteLimit());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.BUTTON_LABEL, dbMsg.getButtonLabel());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.ANONYMOUS, dbMsg.getAnonymous());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.ONCE_MAX, dbMsg.getOnceMax());
        // The vote items are stored as a JSON string, which GSDbUtil.getVoteItemList parses back
        // into a list on read.
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.VOTE_ITEM_JSON, GSDbUtil.getJson(dbMsg.getVoteItems()));
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.CREATOR_JOIN, dbMsg.getCreatorJoin());
        values.put(GroupStatisticsConst.MSG_TABLE_COLUMN.STATUS, dbMsg.getStatus());
        PlutoSqliteInstrumentation.insert(mWritableDatabase, GSDbUtil.getTableName(), null, values);
    }


}
