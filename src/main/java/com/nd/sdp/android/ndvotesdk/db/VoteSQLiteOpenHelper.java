/*
 * Declares the ORMLite open helper for the vote database, which creates the VoteInfo, VoteResult
 * and VoteItem tables when the database file is first created. getInstance hands out one shared
 * helper built on first use, and VoteDbService gets all of its DAOs through it. onUpgrade is
 * empty, so raising DB_VERSION on its own does not alter tables that already exist.
 */
package com.nd.sdp.android.ndvotesdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;

import java.sql.SQLException;

public class VoteSQLiteOpenHelper extends OrmLiteSqliteOpenHelper {

    public static final String DB_NAME = "db_ndvote";
    public static final int DB_VERSION = 1;

    private static final String TAG = "VoteSQLiteOpenHelper";
    private static VoteSQLiteOpenHelper sInstance;
    private Context mContext;

    public VoteSQLiteOpenHelper(Context context) {
        this(context, DB_NAME + ".db", null, DB_VERSION);
        this.mContext = context;
    }

    /**
     * Builds the helper on the first call and keeps the context given then; contexts passed on
     * later calls are not used.
     */
    public static VoteSQLiteOpenHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VoteSQLiteOpenHelper(context);
        }
        return sInstance;
    }

    public VoteSQLiteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int i, int i1) {

    }


    /**
     * All three tables are created inside one try block, so an SQLException is printed and stops
     * any tables after the failing one from being created.
     */
    private void createTables(ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, VoteInfo.class);
            TableUtils.createTable(connectionSource, VoteResult.class);
            TableUtils.createTable(connectionSource, VoteItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
