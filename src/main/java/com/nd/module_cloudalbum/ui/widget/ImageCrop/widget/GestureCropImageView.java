/*
 * Crops the loaded bitmap on a background thread. It takes the largest centred region that matches
 * the target aspect ratio, and shrinks it to fit the maximum result size when both limits are set.
 * It then compresses the result to the output address and reports success or failure through the
 * callback on the main thread. Setting the aspect ratio also notifies a bounds listener, which
 * UCropView uses to keep the overlay frame in step.
 */
package com.nd.module_cloudalbum.ui.widget.ImageCrop.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.nd.module_cloudalbum.ui.widget.ImageCrop.callback.BitmapCropCallback;

import java.io.OutputStream;

/**
 * 按目标宽高比裁出图片居中的最大区域，缩到最大结果尺寸内后保存到输出地址
 */
public class GestureCropImageView extends TransformImageView {

    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float aspectRatio);
    }

    /**
     * 0 by default, which keeps the whole image.
     */
    private float mTargetAspectRatio;
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;
    private boolean mScaleEnabled = true;
    private boolean mRotateEnabled = true;
    private float mMaxScaleMultiplier = 10f;
    private long mImageToWrapCropBoundsAnimDuration = 500;
    private CropBoundsChangeListener mCropBoundsChangeListener;

    public GestureCropImageView(Context context) {
        super(context);
    }

    void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    /** 0 表示按图片本身的宽高比 */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mCropBoundsChangeListener != null) {
            mCropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mScaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        mMaxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        mImageToWrapCropBoundsAnimDuration = duration;
    }

    public void cropAndSaveImage(final Bitmap.CompressFormat format, final int quality, final Uri outputUri,
                                 final BitmapCropCallback callback) {
        // The bitmap reference is captured before the thread starts. If it is null, that is
        // reported as a failure instead of ending the thread with an uncaught exception.
        final Bitmap source = mBitmap;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (source == null) {
                    throw new IllegalStateException("no image loaded");
                }
                int width = source.getWidth();
                int height = source.getHeight();
                // Whichever side is too long gets trimmed. A 4000x3000 image at ratio 1 is wider
                // than the ratio, so its width becomes round(3000 * 1) = 3000, giving a 3000x3000
                // region.
                if (mTargetAspectRatio > 0) {
                    if ((float) width / height > mTargetAspectRatio) {
                        width = Math.round(height * mTargetAspectRatio);
                    } else {
                        height = Math.round(width / mTargetAspectRatio);
                    }
                }
                // The offsets centre the region: (4000 - 3000) / 2 = 500 from the left and 0 from
                // the top.
                Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                        (source.getHeight() - height) / 2, width, height);
                // Scaling happens only when both limits are positive and a side exceeds its limit,
                // so images are only shrunk, never enlarged. The smaller ratio keeps the aspect:
                // limits of 1080x1080 on a 3000x3000 region give scale 0.36 and a 1080x1080
                // result.
                if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0
                        && (width > mMaxResultImageSizeX || height > mMaxResultImageSizeY)) {
                    float scale = Math.min((float) mMaxResultImageSizeX / width, (float) mMaxResultImageSizeY / height);
                    cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
                }
                // try-with-resources closes the output stream once compression is done.
                try (OutputStream out = getContext().getContentResolver().openOutputStream(outputUri)) {
                    cropped.compress(format, quality, out);
                }
                // Posting to the main looper lets callbacks touch views. Any exception in the
                // work, such as an I/O error or a missing bitmap, goes to onCropFailure instead.
                main.post(callback::onBitmapCropped);
            } catch (Exception e) {
                main.post(() -> callback.onCropFailure(e));
            }
        }).start();
    }
}
