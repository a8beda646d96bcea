/*
 * Wraps two image loaders for the cloud album UI. displayImage drives Universal Image Loader and
 * relays its callbacks to an ImgLoadingListener. The other methods use Monet to display, download
 * or look up cached images. The public showImage, showPortraitImage and showBigImage methods all
 * go through one private showImage, and they differ only in whether a loading placeholder and a
 * failure drawable are set. downloadByMonet and findImageLoaderCacheFile return local files, which
 * the file-saving code uses to get image bytes onto disk; the class holds no state and cannot be
 * instantiated.
 */
package com.nd.module_cloudalbum.ui.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_cloudalbum.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;
import com.velsavan.android.monet.wrapper.RequestBuilder;

import java.io.File;
import java.util.List;

/**
 * 图片加载工具类
 */
public class ImageUtils {
    private static final String TAG = "ImageUtils";

    private ImageUtils() {
    }

    /**
     * 图像加载，将各回调转发给传入的监听器
     *
     * @param view
     * @param uri
     * @param options
     * @param listener
     */
    public static void displayImage(ImageView view, String uri, DisplayImageOptions options, final ImgLoadingListener listener) {
        // Every callback checks listener for null, so passing null still displays the image but
        // sends no notifications.
        ImageLoader.getInstance().displayImage(uri, view, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (listener != null) {
                    listener.onLoadingStarted(imageUri, view);
                }

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (listener != null) {
                    listener.onLoadingFailed(imageUri, view, failReason);
                }

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    listener.onLoadingComplete(imageUri, view, loadedImage);
                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (listener != null) {
                    listener.onLoadingCancelled(imageUri, view);
                }
            }

            public void onLoadingProgress(long current, long total) {
                if (listener != null) {
                    listener.onLoadingProgress(current, total);
                }
            }
        }, new ImageLoadingProgressListener() {

            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // The loader reports progress as int values, and they widen to long when forwarded
                // to ImgLoadingListener.onProgressUpdate.
                if (listener != null) {
                    listener.onProgressUpdate(imageUri, view, current, total);
                }
            }
        });
    }

    /**
     * 通过monet下载网络图片获取到本地
     *
     * @param url
     * @return 下载图片文件
     */
    public static File downloadByMonet(String url) {
        // Uses the application context from the app framework rather than a view's context, so it
        // works without any UI. The result is the file Monet's downloadOnly returns for the URL,
        // with checkModify applied to the request.
        return Monet.with(AppFactory.instance().getIApfApplication().getApplicationContext())
                .load(url)
                .checkModify()
                .downloadOnly();
    }

    /**
     * 通过monet找到网络图片获取到本地
     *
     * @param url
     * @return 找到图片文件
     */
    public static File findImageLoaderCacheFile(String url) {
        // A null or empty URL returns null before Monet's disk cache is touched.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        List<File> files = Monet.get(AppContextUtils.getContext()).disk().findFiles(url);
        // When the disk cache holds several files for the URL, only the first in the returned list
        // is used; an empty list yields null.
        if (!files.isEmpty()) {
            return files.get(0);
        }
        return null;
    }

    /**
     * 展示图片带默认背景
     *
     * @param view
     * @param url
     * @param listener
     */
    public static void showImage(ImageView view, final String url, final LoadImageListener listener) {
        // Default display: both the loading placeholder and the failure drawable are applied.
        showImage(view, url, listener, true, true);
    }

    public static void showImage(ImageView view, String url) {
        showImage(view, url, null);
    }

    /**
     * isPlaceHolderNeeded sets cloudalbum_image_loading while the request runs, and isErrorNeeded
     * sets cloudalbum_image_failed on failure. A null view, a view without a context or an empty
     * URL returns at once, and then the listener gets no calls at all, not even onStart.
     */
    private static void showImage(ImageView view, final String url, final LoadImageListener listener, boolean isPlaceHolderNeeded, boolean isErrorNeeded) {
        if (view == null || view.getContext() == null || TextUtils.isEmpty(url)) {
            return;
        }

        RequestBuilder requestBuilder = Monet.with(view.getContext()).load(url).checkModify();
        if (isPlaceHolderNeeded) {
            requestBuilder.placeHolder(R.drawable.cloudalbum_image_loading);
        }
        if (isErrorNeeded) {
            requestBuilder.error(R.drawable.cloudalbum_image_failed);
        }

        if (listener != null) {
            // Monet's three callbacks are forwarded one to one, so LoadImageListener sees the same
            // LoadResult, progress pair and LoadException that Monet produces.
            requestBuilder.listener(new LoadListener() {
                @Override
                public void onException(LoadException e) {
                    listener.onException(e);

                }

                @Override
                public void onFinish(LoadResult loadResult) {
                    listener.onFinish(loadResult);

                }

                @Override
                public void onProgress(long l, long l1) {
                    listener.onProgress(l, l1);

                }
            });
        }
        // onStart fires before into(view) starts the request, so the listener hears of the start
        // ahead of any Monet callback.
        if (listener != null) {
            listener.onStart();
        }
        requestBuilder.into(view);
        return;
    }

    /**
     * 展示图片不带默认背景
     *
     * @param view
     * @param url
     * @param listener
     */
    public static void showPortraitImage(ImageView view, final String url, final LoadImageListener listener) {
        // Portrait variant: it sets neither a placeholder nor an error drawable.
        showImage(view, url, listener, false, false);
    }

    public static void showBigImage(ImageView view, final String url, final LoadImageListener listener) {
        // Large-image variant: it sets no placeholder but still shows the failure drawable.
        showImage(view, url, listener, false, true);
    }

    /**
     * Callback contract for displayImage. Progress values arrive here as long.
     */
    public interface ImgLoadingListener {

        void onProgressUpdate(String imageUri, View view, long current, long total);

        void onLoadingStarted(String imageUri, View view);

        void onLoadingFailed(String imageUri, View view, FailReason failReason);

        void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

        void onLoadingCancelled(String imageUri, View view);

        void onLoadingProgress(long current, long total);
    }

    /**
     * Callback contract for the Monet-based showImage variants. This class calls onStart itself,
     * and the other three are relayed from Monet's LoadListener.
     */
    public interface LoadImageListener {

        void onFinish(LoadResult loadResult);

        void onProgress(long l, long l1);

        void onException(LoadException exception);

        void onStart();
    }
}
