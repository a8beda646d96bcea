// Stand-in for the maker's file utilities (com.nd.android.file): copies a picked file (a content or file URI) into the
// app's own storage, where it can be read by path.
package com.nd.android.file;

import android.content.Context;
import android.net.Uri;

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
}
