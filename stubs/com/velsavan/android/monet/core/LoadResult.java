// Stands in for the maker's image loader Monet (com.velsavan.android.monet): a loaded picture.
package com.velsavan.android.monet.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

public class LoadResult {
    private final Drawable drawable;

    public LoadResult(Drawable drawable) {
        this.drawable = drawable;
    }

    public Bitmap getBitmap() {
        if (drawable instanceof GlideBitmapDrawable) {
            return ((GlideBitmapDrawable) drawable).getBitmap();
        }
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
