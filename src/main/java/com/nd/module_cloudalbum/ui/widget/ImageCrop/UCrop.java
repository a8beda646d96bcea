/*
 * Holds the default format, JPEG, used to save cropped results; the private constructor means the
 * class cannot be instantiated.
 */
package com.nd.module_cloudalbum.ui.widget.ImageCrop;

import android.graphics.Bitmap;

/**
 * 裁剪的默认参数
 */
public final class UCrop {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    private UCrop() {
    }
}
