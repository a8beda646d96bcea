package com.nd.sdp.android.common.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The image loader that the app hands to WfImageLoader.init for the waterfall views.
 */
public interface IWfImageLoader {
    void display(ImageView imageView, String url);

    void display(ImageView imageView, String url, int reqWidth, int reqHeight);

    void displayImageHeight(ImageView imageView, String url);

    Bitmap getBitmap(Context context, String url);
}
