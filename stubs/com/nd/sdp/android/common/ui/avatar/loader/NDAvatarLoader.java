// Stand-in for the maker's avatar loader, com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader: loads a user's
// avatar image from the address its UrlFactory gives (by default UserAvatarUrlFactory: the content service's file
// /avatar/{uid}) into an ImageView, showing the placeholder until it arrives. It keeps
// no cache, so every load fetches the image again.
package com.nd.sdp.android.common.ui.avatar.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class NDAvatarLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String uid;
    private Drawable placeHolder;
    private UrlFactory urlFactory = new UserAvatarUrlFactory();
    private int size;
    private NDAvatarDisplay.OnAvatarClickListener clickListener;

    private NDAvatarLoader() {
    }

    private com.velsavan.android.monet.core.Transformation transformation;

    public static NDAvatarLoader with(Context context) {
        return new NDAvatarLoader();
    }

    /** The loader keeps no cache, so there is no copy of the user's avatar to forget. */
    public static void invalidateAvatar(Context context, long uid, UrlFactory urlFactory) {
    }

    public NDAvatarLoader uid(long uid) {
        return uid(String.valueOf(uid));
    }

    public NDAvatarLoader uid(String uid) {
        this.uid = uid;
        return this;
    }

    /** Shows the image as it is, not cut to a circle (this loader never cuts it). */
    public NDAvatarLoader noCircle() {
        return this;
    }

    public NDAvatarLoader placeHolder(Drawable placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    /** A change made to the loaded picture before it is shown. */
    public NDAvatarLoader transform(com.velsavan.android.monet.core.Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public NDAvatarLoader urlFactory(UrlFactory urlFactory) {
        this.urlFactory = urlFactory;
        return this;
    }

    /** A tap on the avatar calls the listener with the user's uid. */
    public NDAvatarLoader clickListener(NDAvatarDisplay.OnAvatarClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public NDAvatarLoader forceSize(int size) {
        this.size = size;
        return this;
    }

    /** Every load fetches the image again (there is no cache), so this asks for nothing more. */
    public NDAvatarLoader invalidateCache() {
        return this;
    }

    public void into(final ImageView view) {
        if (clickListener != null) {
            final NDAvatarDisplay.OnAvatarClickListener listener = clickListener;
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    listener.onAvatarClick(v, uid, urlFactory);
                }
            });
        }
        if (placeHolder != null) {
            view.setImageDrawable(placeHolder);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(urlFactory.getUrl(uid, size)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap decoded = null;
                try {
                    if (response.isSuccessful()) {
                        // the content service keeps a file as a document whose "content" holds its bytes in base64
                        JsonElement content = JsonParser.parseString(response.body().string()).getAsJsonObject().get("content");
                        byte[] image = Base64.decode(content.getAsString(), Base64.NO_WRAP);
                        decoded = BitmapFactory.decodeByteArray(image, 0, image.length);
                    }
                } catch (RuntimeException e) {
                    // not a stored file: the placeholder stays
                } finally {
                    response.close();
                }
                final Bitmap bitmap = decoded != null && transformation != null ? transformation.transform(decoded) : decoded;
                if (bitmap != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }
}
