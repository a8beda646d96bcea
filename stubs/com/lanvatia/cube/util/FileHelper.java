// Stand-in for the evaluation SDK's file helpers: the app's files folder, copies, and the engine's zipped
// resources unpacked from the app's assets.
package com.lanvatia.cube.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileHelper {
    private FileHelper() {
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static void copyInputStreamToFile(InputStream in, File file) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Unpacks the asset zip into the files folder, under its name without ".zip", the first time; the folder,
     * or null when the app holds no such asset.
     */
    public static File extractResourceOnce(Context context, String zipName) {
        File target = new File(getFilesDir(context), zipName.replaceFirst("\\.zip$", ""));
        File done = new File(target, ".extracted");
        if (done.exists()) {
            return target;
        }
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(zipName))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(getFilesDir(context), entry.getName());
                if (!file.getCanonicalPath().startsWith(getFilesDir(context).getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = zip.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
            target.mkdirs();
            done.createNewFile();
            return target;
        } catch (IOException e) {
            return null;
        }
    }
}
