/*
 * Reads and writes cached conversion results in the audio_sdk_result.db database. Each call builds
 * its own helper at schema version 2, opens the database, runs one query or replace through the
 * instrumentation wrapper, and closes it again, so no connection is kept between calls.
 */
package com.nd.audio.transform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.audio.transform.bean.Audio2TextResult;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

public class AudioSdkDBUtils {

    /**
     * 查找结果.
     *
     * @param context 上下文
     * @param md5     文件md5
     * @return 结果
     */
    public static Audio2TextResult findResult(Context context, String md5) {
        AudioSdkDbHelper dbHelper = new AudioSdkDbHelper(context, "audio_sdk_result.db", null, 2);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = PlutoSqliteInstrumentation.query(db, AudioConvertTable.TABLE_NAME, null, AudioConvertTable.COLUMN_MD5 + "=?", new String[]{md5}, null, null, null);
        // Only the first matching row is read, and because the MD5 is the primary key there is at
        // most one. Returns null when nothing matches.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String result = cursor.getString(cursor.getColumnIndex(AudioConvertTable.COLUMN_RESULT));
            String language = cursor.getString(cursor.getColumnIndex(AudioConvertTable.COLUMN_LANGUAGE));
            // The cursor and the database are closed on both the hit path and the miss path before
            // returning.
            PlutoSqliteInstrumentation.cursorClose(cursor);
            db.close();
            return new Audio2TextResult(md5, language, result);
        }

        if (cursor != null) {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
        db.close();
        return null;
    }

    /**
     * 保存结果.
     *
     * @param context  上下文
     * @param md5      audio的md5
     * @param result   识别的内容
     * @param language 语言
     */
    public static void saveResult(Context context, String md5, String result, String language) {
        AudioSdkDbHelper dbHelper = new AudioSdkDbHelper(context, "audio_sdk_result.db", null, 2);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(AudioConvertTable.COLUMN_MD5, md5);
        contentValues.put(AudioConvertTable.COLUMN_RESULT, result);
        contentValues.put(AudioConvertTable.COLUMN_LANGUAGE, language);
        //同名的会被替换，而不会新插入一条记录.
        long count = PlutoSqliteInstrumentation.replace(db, AudioConvertTable.TABLE_NAME, null, contentValues);
        // A negative return means the write failed; it is only logged, and the caller is not told.
        if (count < 0) {
            Log.d("AudioSdkDBUtils", "saveResult failed, md5=" + md5 + " result =" + result);
        }
        db.close();
    }

}
