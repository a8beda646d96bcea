// Stand-in for the maker's build of Universal Image Loader (com.nostra13.universalimageloader), which the served
// library does not match (removeFromDiscCache, assist.ImageLoadingListener with progress): loads a picture by its address on a background thread and
// shows it in its view on the main thread; pictures asked to be kept stay in memory until removed.
package com.nostra13.universalimageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final Map<String, Bitmap> memory = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** The served library's configuration is not needed by this loader: pictures load as they are asked for. */
    public void init(ImageLoaderConfiguration configuration) {
    }

    public void displayImage(String uri, ImageView view) {
        displayImage(uri, view, new DisplayImageOptions.Builder().build(), null);
    }

    public void removeFromDiscCache(Context context, String uri) {
        memory.remove(uri);
    }

    public void displayImage(String uri, ImageView view, ImageLoadingListener listener) {
        displayImage(uri, view, new DisplayImageOptions.Builder().build(), listener);
    }

    public void displayImage(String uri, ImageView view, DisplayImageOptions options) {
        displayImage(uri, view, options, null);
    }

    public void displayImage(final String uri, final ImageView view, final DisplayImageOptions options, final ImageLoadingListener listener) {
        if (options.imageOnLoading != 0) {
            view.setImageResource(options.imageOnLoading);
        }
        if (listener != null) {
            listener.onLoadingStarted(uri, view);
        }
        if (TextUtils.isEmpty(uri)) {
            if (options.imageForEmptyUri != 0) {
                view.setImageResource(options.imageForEmptyUri);
            }
            if (listener != null) {
                listener.onLoadingFailed(uri, view, new FailReason(new IOException("no address")));
            }
            return;
        }
        Bitmap kept = memory.get(uri);
        if (kept != null) {
            show(uri, view, options, listener, kept);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable failure = null;
                try (InputStream in = new URL(uri).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null && options.preProcessor != null) {
                        bitmap = options.preProcessor.process(bitmap);
                    }
                } catch (IOException e) {
                    failure = e;
                }
                final Bitmap loaded = bitmap;
                final Throwable cause = loaded == null && failure == null ? new IOException("not a picture") : failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded == null) {
                            if (options.imageOnFail != 0) {
                                view.setImageResource(options.imageOnFail);
                            }
                            if (listener != null) {
                                listener.onLoadingFailed(uri, view, new FailReason(cause));
                            }
                            return;
                        }
                        if (options.cacheInMemory) {
                            memory.put(uri, loaded);
                        }
                        show(uri, view, options, listener, loaded);
                    }
                });
            }
        });
    }

    private static void show(String uri, ImageView view, DisplayImageOptions options, ImageLoadingListener listener, Bitmap bitmap) {
        if (options.displayer != null) {
            options.displayer.display(bitmap, view);
        } else {
            view.setImageBitmap(bitmap);
        }
        if (listener != null) {
            listener.onLoadingComplete(uri, view, bitmap);
        }
    }
}
