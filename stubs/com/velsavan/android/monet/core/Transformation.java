// Stand-in for the maker's image loader (Monet): a change made to a loaded picture before it is shown.
package com.velsavan.android.monet.core;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source);
}
