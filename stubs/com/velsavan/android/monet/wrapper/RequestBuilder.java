// Stand-in for the maker's image loader (Monet): one load, run on a worker thread and shown on the main thread.
package com.velsavan.android.monet.wrapper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.core.Transformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {
    static final String RESOURCE = "res:";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Monet mMonet;
    private final String mUrl;
    private int mError;
    private int mPlaceHolder;
    private LoadListener mListener;
    private boolean mCheckModify;

    RequestBuilder(Monet monet, String url) {
        mMonet = monet;
        mUrl = url;
    }

    public RequestBuilder cacheSource() {
        return this;
    }

    public RequestBuilder error(int resId) {
        mError = resId;
        return this;
    }

    public RequestBuilder placeHolder(int resId) {
        mPlaceHolder = resId;
        return this;
    }

    /** The memory is never used for a picture here: each load reads the disk cache or the network. */
    public RequestBuilder skipMemoryCache(boolean skip) {
        return this;
    }

    /** Asks the server again instead of trusting the cached copy. */
    public RequestBuilder checkModify() {
        mCheckModify = true;
        return this;
    }

    /** Downloads the picture into the disk cache (on the calling thread) and answers the cached file; none when it fails. */
    public File downloadOnly() {
        try {
            get(0, 0);
            return mMonet.cacheFile(mUrl);
        } catch (Exception e) {
            return null;
        }
    }

    public RequestBuilder listener(LoadListener listener) {
        mListener = listener;
        return this;
    }

    /** Loads now, on the calling thread; width and height are ignored (full size). */
    public Bitmap get(int width, int height) throws Exception {
        if (mUrl.startsWith(RESOURCE)) {
            Bitmap bitmap = BitmapFactory.decodeResource(mMonet.resources(), Integer.parseInt(mUrl.substring(RESOURCE.length())));
            if (bitmap == null) {
                throw new IllegalStateException("not an image: " + mUrl);
            }
            return bitmap;
        }
        File file = mMonet.cacheFile(mUrl);
        if (mCheckModify || !file.exists()) {
            if (mUrl.startsWith("/") || mUrl.startsWith("file://")) {
                file = new File(mUrl.replaceFirst("^file://", ""));
            } else {
                byte[] bytes;
                try (InputStream in = new URL(mUrl).openStream()) {
                    bytes = in.readAllBytes();
                }
                if (bytes.length > 0 && bytes[0] == '{') {
                    // A content-service file comes as its document, whose "content" holds the bytes in base64.
                    JsonElement content = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject().get("content");
                    bytes = content == null ? new byte[0] : Base64.decode(content.getAsString(), Base64.NO_WRAP);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IllegalStateException("not an image: " + mUrl);
        }
        return bitmap;
    }

    public void into(final ImageView imageView) {
        if (mPlaceHolder != 0) {
            imageView.setImageResource(mPlaceHolder);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = mTransformation == null ? get(0, 0) : mTransformation.transform(get(0, 0));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                            if (mListener != null) {
                                mListener.onFinish(new LoadResult(bitmap));
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mError != 0) {
                                imageView.setImageResource(mError);
                            }
                            if (mListener != null) {
                                mListener.onException(new LoadException(e));
                            }
                        }
                    });
                }
            }
        });
    }

    private Transformation mTransformation;

    /** Changes the loaded picture (a round corner, a circle) before it is shown. */
    public RequestBuilder transformation(Transformation transformation) {
        mTransformation = transformation;
        return this;
    }
}
