// Stands in for the maker's image loader Monet (com.velsavan.android.monet): one picture's load, done by Glide.
package com.velsavan.android.monet.wrapper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;

import java.io.File;

public class RequestBuilder {
    private final Context context;
    private final String url;
    private int placeHolder;
    private int error;
    private boolean skipMemoryCache;
    private boolean checkModify;
    private LoadListener listener;

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public RequestBuilder placeHolder(int resId) {
        placeHolder = resId;
        return this;
    }

    public RequestBuilder error(int resId) {
        error = resId;
        return this;
    }

    public RequestBuilder skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    /** Asks the server again instead of trusting the cached copy. */
    public RequestBuilder checkModify() {
        checkModify = true;
        return this;
    }

    public RequestBuilder listener(LoadListener listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView imageView) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).skipMemoryCache(skipMemoryCache || checkModify);
        if (checkModify) {
            request = request.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (placeHolder != 0) {
            request = request.placeholder(placeHolder);
        }
        if (error != 0) {
            request = request.error(error);
        }
        if (listener != null) {
            final LoadListener loadListener = listener;
            request = request.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    loadListener.onException(new LoadException(e));
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    loadListener.onFinish(new LoadResult(resource));
                    return false;
                }
            });
        }
        request.into(imageView);
    }

    /** Fetches the picture into the cache and answers its file; call it off the main thread. */
    public File downloadOnly() throws Exception {
        return Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
    }
}
