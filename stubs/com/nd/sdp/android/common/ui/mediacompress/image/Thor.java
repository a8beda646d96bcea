// Stand-in for the maker's image compression SDK: re-encodes a picture as a JPEG no wider or taller than
// 1280 pixels, into a target file or folder.
package com.nd.sdp.android.common.ui.mediacompress.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Thor {
    private static final int MAX_SIDE = 1280;
    private final Context mContext;
    private Uri mSource;
    private File mTarget;
    private File mTargetDir;

    private Thor(Context context) {
        mContext = context;
    }

    public static Thor with(Context context) {
        return new Thor(context);
    }

    public Thor load(String path) {
        mSource = Uri.fromFile(new File(path));
        return this;
    }

    public Thor load(Uri uri) {
        mSource = uri;
        return this;
    }

    public Thor targetPath(String path) {
        mTarget = new File(path);
        return this;
    }

    public Thor targetDir(String dir) {
        mTargetDir = new File(dir);
        return this;
    }

    /** Compresses now and answers the written file. */
    public File get() throws IOException {
        Bitmap bitmap;
        try (InputStream in = open()) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("not a picture: " + mSource);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File target = mTarget != null ? mTarget : new File(mTargetDir, System.currentTimeMillis() + ".jpg");
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return target;
    }

    private InputStream open() throws IOException {
        if ("file".equals(mSource.getScheme()) || mSource.getScheme() == null) {
            return new java.io.FileInputStream(mSource.getPath());
        }
        return mContext.getContentResolver().openInputStream(mSource);
    }
}
