// Stand-in for the maker's IM file utilities: names, sizes and existence of files given as paths or content/file URIs.
package com.nd.android.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IMFileUtils {
    /** A plain path becomes a file URI; anything with a scheme is parsed as it is. */
    public static Uri uriParse(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }

    public static boolean uriExists(Context context, String path) {
        Uri uri = uriParse(path);
        if (uri == null) {
            return false;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).exists();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getFileName(Context context, Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new File(uri.getPath()).getName();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }

    public static long getFileSize(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** Copies the content behind the Uri into the file; false when it can't be read or written. */
    public static boolean copyUriToFile(Context context, Uri uri, File file) {
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Whether the file (a path or a content/file URI) begins as a GIF image does. */
    public static boolean isGifFile(Context context, String path) {
        Uri uri = uriParse(path);
        if (uri == null) {
            return false;
        }
        try (InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new java.io.FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri)) {
            byte[] head = new byte[3];
            return in != null && in.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
