/*
 * Resolves an image Uri to a file path by reading the DATA column of the first MediaStore row for
 * it. If there is no row, it falls back to the Uri's own path. It returns null for a null Uri and
 * an empty string when the query throws.
 */
package com.common.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

public class MediaPathResolver {

    public static String getImagePath(Context context, Uri uri) {

        if (uri == null) {
            return null;
        }
        String ret = null;
        Cursor cursor = null;
        String[] projection = {BaseColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.SIZE};

        ContentResolver cr = context.getContentResolver();

        try {
            // The projection asks for _ID, DATA and SIZE, but only DATA is read below.
            cursor = MediaStore.Images.Media.query(cr, uri, projection);
            // Only the first row is used, and a null cursor takes the same fallback as an empty
            // one.
            if (cursor != null && cursor.moveToNext()) {
                int i = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                ret = cursor.getString(i);
            } else {
                // no media row found: fall back to the uri's own path
                ret = uri.getPath();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // An empty string, unlike null, marks a failed lookup rather than a missing Uri.
            ret = "";
        } finally {
            if (cursor != null) {
                // The cursor is closed on every path, including after an exception.
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return ret;
    }

}
