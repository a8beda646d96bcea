// Stand-in for the maker's file utilities (com.nd.android.file): copies a picked file (a content or file URI) into the
// app's own storage, where it can be read by path; finds a file's media store entry.
package com.nd.android.file;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class AndroidMediaStoreHelper {
    private AndroidMediaStoreHelper() {
    }

    /** A file copied from its URI; the sandbox path is empty when the copy failed. */
    public static class CopyItem {
        private final String uri;
        private final String sandBoxPath;

        public CopyItem(String uri, String sandBoxPath) {
            this.uri = uri;
            this.sandBoxPath = sandBoxPath;
        }

        public String getUri() {
            return uri;
        }

        public String getSandBoxPath() {
            return sandBoxPath;
        }
    }

    public static CopyItem copy2SandBox(Context context, String uri, String directory) {
        Uri source = IMFileUtils.uriParse(uri);
        File dir = context.getExternalFilesDir(directory);
        if (dir == null) {
            dir = new File(context.getFilesDir(), directory);
        }
        String name = source.getLastPathSegment();
        File target = new File(dir, System.currentTimeMillis() + "_" + (name == null ? "file" : new File(name).getName()));
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return new CopyItem(uri, target.getAbsolutePath());
        } catch (Exception e) {
            target.delete();
            return new CopyItem(uri, "");
        }
    }

    /** The media store's entry of the file at the path, or null when the store does not list it. */
    public static MediaItem queryMediaFromPath(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE},
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{path}, null)) {
            return cursor != null && cursor.moveToFirst() ? new MediaItem(cursor.getLong(0), cursor.getInt(1)) : null;
        }
    }

    /** The content address of a media store entry: a video's under the videos, any other under the pictures. */
    public static Uri convertUri(int mediaType, long id) {
        return ContentUris.withAppendedId(mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }
}
