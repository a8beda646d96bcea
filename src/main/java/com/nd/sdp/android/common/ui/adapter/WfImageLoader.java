/*
 * A process-wide singleton that forwards image requests to the IWfImageLoader set through init.
 * Until a loader is set, the display methods return without doing anything and getBitmap returns
 * null. Calling init again replaces the loader, and every view holder shares it.
 */
package com.nd.sdp.android.common.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.listener.IWfImageLoader;

/**
 * 图片加载器
 *
 */
public class WfImageLoader {

    private static WfImageLoader instance;
    private IWfImageLoader loader;

    private WfImageLoader() {

    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized WfImageLoader getInstance() {
        if (instance == null) {
            instance = new WfImageLoader();
        }
        return instance;
    }

    /**
     * Passing null restores the state where the display calls are ignored.
     */
    public void init(IWfImageLoader iWfImageLoader) {
        this.loader = iWfImageLoader;
    }

    public void diaplay(ImageView imageView, String url) {

        if (loader == null) {
            return;
        }

        loader.display(imageView, url);
    }

    public void diaplay(ImageView imageView, String url, int reqWidth, int reqHeight) {

        if (loader == null) {
            return;
        }

        loader.display(imageView, url, reqWidth, reqHeight);
    }

    public void diaplayImageHeight(final ImageView imageView, final String url) {
        if (loader == null) {
            return;
        }
        loader.displayImageHeight(imageView, url);
    }

    /**
     * This returns null when no loader is set, and otherwise whatever the loader returns.
     */
    public Bitmap getBitmap(Context context, String url) {

        if (loader == null) {
            return null;
        }

        return loader.getBitmap(context, url);
    }
}
