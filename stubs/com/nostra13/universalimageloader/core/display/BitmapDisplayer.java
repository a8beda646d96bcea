// Stand-in for the maker's build of Universal Image Loader (com.nostra13.universalimageloader), which the served
// library does not match (removeFromDiscCache, assist.ImageLoadingListener with progress): puts a loaded picture in its view.
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayer {
    void display(Bitmap bitmap, ImageView view);
}
