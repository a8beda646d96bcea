/*
 * Loads the image to crop from an input address. It reads the image bounds, picks a power-of-two
 * sample size that brings both sides under a maximum, and decodes the bitmap. It shows the bitmap
 * centre-cropped and tells the listener whether loading worked. The decoded bitmap and the output
 * address are kept in protected fields for subclasses that crop and save.
 */
package com.nd.module_cloudalbum.ui.widget.ImageCrop.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 显示待裁剪图片：从输入地址解码（按最大尺寸采样），载入后通知监听者
 */
public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener mTransformImageListener;
    /**
     * Null until a load succeeds.
     */
    protected Bitmap mBitmap;
    protected Uri mOutputUri;
    private int mMaxBitmapSize;

    public TransformImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    /** 0 表示按屏幕的较长边 */
    public void setMaxBitmapSize(int maxBitmapSize) {
        mMaxBitmapSize = maxBitmapSize;
    }

    /** 图片在调用方设置完成之后才解码并通知监听者 */
    public void setImageUri(Uri inputUri, Uri outputUri) {
        mOutputUri = outputUri;
        // The decode is deferred, but it still runs on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> loadImage(inputUri));
    }

    private InputStream open(Uri uri) throws IOException {
        // An address with no scheme, such as the bare path UCropIntent builds for files, is read
        // straight from the file system; all other addresses go through the content resolver.
        return uri.getScheme() == null ? new FileInputStream(uri.getPath()) : getContext().getContentResolver().openInputStream(uri);
    }

    private void loadImage(Uri inputUri) {
        // With no limit set, the longer screen side is the cap; on a 1080x2400 screen, max is
        // 2400.
        int max = mMaxBitmapSize > 0 ? mMaxBitmapSize : Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = open(inputUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // The sample size doubles until both sides fit. A 6000x4000 image with max 2400 goes
            // through sizes 1 (6000), 2 (3000) and 4 (1500), so it is decoded at 1500x1000.
            while (options.outWidth / options.inSampleSize > max || options.outHeight / options.inSampleSize > max) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The stream is opened again because the bounds pass has already consumed the first
            // one.
            try (InputStream in = open(inputUri)) {
                mBitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // decodeStream returns null for data it cannot decode; that case is turned into a load
            // failure.
            if (mBitmap == null) {
                throw new IllegalArgumentException("not an image: " + inputUri);
            }
            setImageBitmap(mBitmap);
            if (mTransformImageListener != null) {
                mTransformImageListener.onLoadComplete();
            }
        } catch (Exception e) {
            // Any exception, including a missing file, reaches the listener as a load failure; the
            // bitmap field then keeps its previous value.
            if (mTransformImageListener != null) {
                mTransformImageListener.onLoadFailure(e);
            }
        }
    }
}
