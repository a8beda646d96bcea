// Stand-in for the maker's IM common library: screen-unit conversion, file copies, image scaling.
package com.nd.android.sdp.im.common.lib;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Utils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Copies source to target; answers whether the copy was made. */
    public static boolean copyfile(File source, File to, boolean overwrite) {
        if (to.exists() && !overwrite) {
            return false;
        }
        try {
            if (to.getParentFile() != null) {
                to.getParentFile().mkdirs();
            }
            Files.copy(source.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Whether the file starts as a GIF image does ("GIF8"). */
    public static boolean isGifFile(String path) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            return in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the image at source, scaled down to fit the screen's larger side, as a JPEG at target. */
    public static void scaleImage(Context context, String source, String target) {
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(source, bounds);
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int max = Math.max(metrics.widthPixels, metrics.heightPixels);
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= max) {
            options.inSampleSize *= 2;
        }
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(source, options);
        if (bitmap == null) {
            return;
        }
        try (java.io.OutputStream out = new java.io.FileOutputStream(target)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            new File(target).delete();
        }
    }
}
