/*
 * Opens the result database and, when the file is first created, creates the results table and its
 * MD5 index. onUpgrade does nothing, so a version change leaves the existing table as it is.
 */
package com.nd.audio.transform.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 * 语音识别转文字的结果
 */
public class AudioSdkDbHelper extends SQLiteOpenHelper {

    public AudioSdkDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PlutoSqliteInstrumentation.execSQL(db, AudioConvertTable.CREATE_TABLE);
        PlutoSqliteInstrumentation.execSQL(db, AudioConvertTable.CREATE_INDEX);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
