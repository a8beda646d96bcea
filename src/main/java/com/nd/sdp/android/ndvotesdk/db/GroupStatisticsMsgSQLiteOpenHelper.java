/*
 * Opens the SQLite file that holds the group statistics message tables, as a lazily created
 * singleton. It defines no schema of its own: onCreate and onUpgrade are empty, and
 * GroupStatisticsMsgDbService creates the per-user tables when it needs them.
 */
package com.nd.sdp.android.ndvotesdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GroupStatisticsMsgSQLiteOpenHelper extends SQLiteOpenHelper {

    private static volatile GroupStatisticsMsgSQLiteOpenHelper sInstance;

    public GroupStatisticsMsgSQLiteOpenHelper(Context context) {
        super(context, GroupStatisticsConst.DB_NAME + ".db", null, GroupStatisticsConst.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * After opening the database once, this method calls onCreate on it. Because onCreate is
     * empty, the call's only effect is that getWritableDatabase opens the file early.
     */
    public static GroupStatisticsMsgSQLiteOpenHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GroupStatisticsMsgSQLiteOpenHelper.class) {
                if (sInstance == null) {
                    sInstance = new GroupStatisticsMsgSQLiteOpenHelper(context);
                    sInstance.onCreate(sInstance.getWritableDatabase());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
