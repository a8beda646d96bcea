// Stand-in for the maker's avatar SDK (com.nd.sdp.android.common.ui.avatar): loads a user's avatar into an ImageView with Glide, from the
// address its UrlFactory gives (UserAvatarUrlFactory unless told otherwise).
package com.nd.sdp.android.common.ui.avatar.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;

public final class NDAvatarLoader {
    private static final int DEFAULT_SIZE = 160;
    private final Context context;
    private Drawable placeHolder;
    private UrlFactory urlFactory = new UserAvatarUrlFactory();
    private int size = DEFAULT_SIZE;
    private boolean invalidateCache;
    private long uid;

    private NDAvatarLoader(Context context) {
        this.context = context;
    }

    public static NDAvatarLoader with(Context context) {
        return new NDAvatarLoader(context);
    }

    /** Forgets the cached avatar of the user, so that the next load fetches it again. */
    public static void invalidateAvatar(Context context, long uid, UrlFactory urlFactory) {
        Glide.get(context).clearMemory();
    }

    public NDAvatarLoader placeHolder(Drawable placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public NDAvatarLoader urlFactory(UrlFactory urlFactory) {
        this.urlFactory = urlFactory;
        return this;
    }

    public NDAvatarLoader forceSize(int size) {
        this.size = size;
        return this;
    }

    public NDAvatarLoader invalidateCache() {
        invalidateCache = true;
        return this;
    }

    public NDAvatarLoader uid(long uid) {
        this.uid = uid;
        return this;
    }

    public NDAvatarLoader uid(String uid) {
        return uid(Long.parseLong(uid));
    }

    /** Avatars are shown as the image gives them: no circle is cut here either way. */
    public NDAvatarLoader noCircle() {
        return this;
    }

    public void into(ImageView imageView) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(urlFactory.getUrl(String.valueOf(uid), size));
        if (placeHolder != null) {
            request = request.placeholder(placeHolder);
        }
        if (invalidateCache) {
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        request.into(imageView);
    }
}
