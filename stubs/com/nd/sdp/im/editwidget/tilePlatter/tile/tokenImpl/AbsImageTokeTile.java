// Stand-in for the maker's IM edit widget: a picture tile under a token; a picture is uploaded as a compressed copy.
package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;

public abstract class AbsImageTokeTile extends BaseTransmittableTile implements IImageTokenTile {
    private static final int MAX_SIDE = 1280;

    public AbsImageTokeTile(Context context, IPlatter platter, String dentryId) {
        super(context, platter, dentryId);
    }

    public AbsImageTokeTile(Context context, IPlatter platter, String dentryId, ITileRemovedListener listener) {
        super(context, platter, dentryId, listener);
    }

    public AbsImageTokeTile(Context context, IPlatter platter, File file) {
        super(context, platter, file);
    }

    public AbsImageTokeTile(Context context, IPlatter platter, File file, ITileRemovedListener listener) {
        super(context, platter, file, listener);
    }

    public AbsImageTokeTile(Context context, IPlatter platter, Uri localUri, ITileRemovedListener listener) {
        super(context, platter, localUri, listener);
    }

    public abstract String getFileLocalPath();

    protected abstract String getCompressImageFolder();

    protected abstract String getCompressImageFileName();

    protected abstract Observable<DownloadProgress> getThumbDownloadObservable(Context context);

    /** The picture is sent as a JPEG of at most 1280 pixels a side, kept in the compress folder. */
    @Override
    protected String getUploadFilePath() {
        String folder = getCompressImageFolder();
        String name = getCompressImageFileName();
        if (TextUtils.isEmpty(folder) || TextUtils.isEmpty(name)) {
            return mFilePath;
        }
        File target = new File(folder, name);
        try (InputStream in = open()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return mFilePath;
            }
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
            }
        } catch (IOException e) {
            return mFilePath;
        }
        mFolderName = target.getParent();
        mFileName = target.getName();
        mFileSize = target.length();
        return target.getAbsolutePath();
    }

    private InputStream open() throws IOException {
        if (mLocalUri != null && "content".equals(mLocalUri.getScheme())) {
            return getContext().getContentResolver().openInputStream(mLocalUri);
        }
        return new java.io.FileInputStream(mFilePath);
    }
}
