/*
 * Loads, caches and saves images. Display goes through two image loaders: a circular avatar
 * through Universal Image Loader, and ordinary images through Monet with an optional placeholder,
 * an error drawable and a listener bridge. savePhoto looks up the file that Monet has cached on
 * disk for a URL. It copies that file to the path LocalFileUtil gives for the Favorite, then
 * broadcasts a media scan so the gallery picks it up. Toasts report every outcome of a save, but
 * only when a Context is supplied.
 */
package com.nd.module_collections.ui.utils.img;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.nd.android.sdp.im.common.lib.Utils;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.util.LocalFileUtil;
import com.nd.module_collections.ui.utils.RxUtil;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;
import com.velsavan.android.monet.wrapper.RequestBuilder;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 图片操作工具类
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";
    /**
     * Shared options for every circular avatar. The loading, empty-URL and failure states all show
     * the same default circle drawable. Images are cached in memory and on disk. Each decoded
     * bitmap passes through CircleProcessor before it is cached, and EXIF orientation is honoured
     * when decoding.
     */
    private static final DisplayImageOptions mCircleDisplayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.contentservice_ic_circle_default) // resource or drawable
            .showImageForEmptyUri(R.drawable.contentservice_ic_circle_default) // resource or drawable
            .showImageOnFail(R.drawable.contentservice_ic_circle_default) // resource or drawable
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .preProcessor(new CircleProcessor())
            .considerExifParams(true)
            .build();

    /**
     * Uses the Universal Image Loader singleton with the shared circle options, so an empty URL or
     * a failed load shows the default circle drawable.
     */
    public static void displayCircleImage(ImageView imageView,String avatarUrl) {
        ImageLoader.getInstance().displayImage(avatarUrl,imageView, mCircleDisplayOptions);
    }

    /**
     * 保存图片
     *
     * @param imageUrl   图片的缓存地址
     */
    public static void savePhoto(final String imageUrl, final Favorite favorite, final Context context) {
        // A null favorite or an empty URL skips the lookup entirely and shows the save-failed
        // toast instead.
        if (favorite != null && !TextUtils.isEmpty(imageUrl)) {
            // Emits the cached file, or null when Monet has none; any exception thrown by the
            // lookup is routed to onError.
            Observable.create(new Observable.OnSubscribe<File>() {
                @Override
                public void call(Subscriber<? super File> subscriber) {
                    try {
                        File cacheFile = findImageCacheFile(imageUrl);
                        subscriber.onNext(cacheFile);
                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }
                }
            }).compose(RxUtil.<File>applySchedulers()).subscribe(new Subscriber<File>() {
                @Override
                public void onError(Throwable throwable) {
                    // A lookup failure is reported as "picture not downloaded yet", the same
                    // message used when no cache file exists.
                    if (context != null) {
                        NDToastManager.showToast(context, context.getString(R.string.imcommon_pic_not_dowloadyet));
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(File cacheFile) {
                    // A null or deleted cache file means the image was never downloaded, so
                    // nothing is copied.
                    if (cacheFile != null && cacheFile.exists()) {
                        // The destination comes from the favorite; a null path means there is no
                        // external storage, and the save aborts silently apart from the log line.
                        File localPath = LocalFileUtil.getPath(context, favorite);
                        if (localPath == null) {
                            Log.e(TAG, "没有外部存储设备");
                            return;
                        }
                        Utils.copyfile(cacheFile, localPath, true);
                        if (context != null) {
                            //通知相册更新
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(localPath));
                            context.sendBroadcast(intent);
                            NDToastManager.showToast(context, context.getString(R.string.imcommon_save_complete));
                        }
                    } else {
                        if (context != null) {
                            NDToastManager.showToast(context, context.getString(R.string.imcommon_pic_not_dowloadyet));
                        }
                    }
                }
            });
        } else {
            if (context != null) {
                NDToastManager.showToast(context, context.getString(R.string.collections_save_image_failed));
            }
        }

    }

    /**
     * 根据URL获取图片缓存文件
     *
     * @param watchUrl 图片的url地址
     * @return 错误时返回null
     */
    public static File findImageCacheFile(String watchUrl) {
        if (TextUtils.isEmpty(watchUrl)) {
            return null;
        }
        // Asks Monet's disk cache for every file stored under this URL and keeps only the first
        // match; an empty or null result yields null.
        List<File> cacheFiles = Monet.get(AppContextUtils.getContext()).disk().findFiles(watchUrl);
        File file = null;
        if (cacheFiles != null && !cacheFiles.isEmpty()) {
            file = cacheFiles.get(0);
        }
        return file;
    }

    public static void showImage(ImageView imageView, String url) {
        showImage(imageView, url, null);
    }

    public static void showImage(ImageView imageView, String url, LoadImageListener listener) {
        showImage(imageView,url,listener,true);
    }
    public static void showImageNoLoading(ImageView imageView, String url) {
         showImageNoLoading(imageView, url, null);
    }
    public static void showImageNoLoading(ImageView imageView, String url, LoadImageListener listener) {
        showImage(imageView,url,listener,false);
    }

    /**
     * The shared path for all four public overloads; a null view, a view without a context, or an
     * empty URL makes it return without loading anything. The original source is cached, and
     * failures show general_picture_error; showLoading adds the general_picture_normal placeholder
     * while loading.
     */
    private static void showImage(ImageView imageView, String url, LoadImageListener listener,boolean showLoading){
        if(imageView != null && imageView.getContext() != null && !TextUtils.isEmpty(url)) {
            RequestBuilder requestBuilder = Monet.with(imageView.getContext()).load(url).cacheSource()
                    .error(R.drawable.general_picture_error);
            if (showLoading){
                requestBuilder.placeHolder(R.drawable.general_picture_normal);
            }
            if(listener != null) {
                // Bridges Monet's LoadListener to the caller's LoadImageListener, forwarding
                // finish, exception and progress callbacks one to one.
                requestBuilder.listener(new LoadListener() {
                    @Override
                    public void onFinish(LoadResult result) {
                        if(listener != null) {
                            listener.onFinish(result);
                        }
                    }

                    @Override
                    public void onException(LoadException e) {
                        if(listener != null) {
                            listener.onException(e);
                        }
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        if(listener != null) {
                            listener.onProgress(current, total);
                        }
                    }
                });
            }

            // onStart fires before the request starts, so the caller always sees onStart ahead of
            // any other callback.
            if(listener != null) {
                listener.onStart();
            }

            requestBuilder.into(imageView);
        }
    }

    /**
     * Fetches a Bitmap directly instead of binding it to a view. Any exception during the fetch is
     * printed, and the general_picture_error drawable is decoded and returned instead, so the
     * caller gets that fallback bitmap rather than an exception.
     */
    public static Bitmap load(Context context, String url) {
        Bitmap result = null;
        RequestBuilder requestBuilder = Monet.with(context).load(url).cacheSource();
        try {
            result = requestBuilder.get(Integer.MIN_VALUE, Integer.MIN_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            result = BitmapFactory.decodeResource(context.getResources(), R.drawable.general_picture_error);
        }
        return result;
    }

    /**
     * Callback contract for showImage. onStart comes first, then Monet's finish, exception or
     * progress events.
     */
    public interface LoadImageListener {
        void onStart();
        void onFinish(LoadResult result);
        void onException(LoadException e);
        void onProgress(long current, long total);
    }
}
