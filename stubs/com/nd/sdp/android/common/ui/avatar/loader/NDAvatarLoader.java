// Stand-in for the maker's avatar loader, com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader: loads a user's
// avatar image from the content service (the "ContentDownBaseUrl" setting of com.nd.sdp.library.cscom, at avatar/{uid}) into
// an ImageView.
package com.nd.sdp.android.common.ui.avatar.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class NDAvatarLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String uid;
    private int size;

    private NDAvatarLoader() {
    }

    public static NDAvatarLoader with(Context context) {
        return new NDAvatarLoader();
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

    /** Asks for the avatar at this size (pixels a side). */
    public NDAvatarLoader forceSize(int size) {
        this.size = size;
        return this;
    }

    public void into(final ImageView view) {
        String base = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.library.cscom").getProperty("ContentDownBaseUrl", "");
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(base + "avatar/" + uid + (size > 0 ? "?size=" + size : "")).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                response.close();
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
