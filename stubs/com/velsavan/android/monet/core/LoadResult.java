// Stand-in for the maker's image loader (Monet): the result of a load, the decoded bitmap.
package com.velsavan.android.monet.core;

import android.graphics.Bitmap;

public class LoadResult {
    private final Bitmap mBitmap;

    public LoadResult(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
