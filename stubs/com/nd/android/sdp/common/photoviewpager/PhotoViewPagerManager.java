// Stand-in for the maker's photo viewer SDK: opens the viewer over the activity's content.
package com.nd.android.sdp.common.photoviewpager;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.nd.android.sdp.common.photoviewpager.pojo.Info;

import java.util.ArrayList;

public final class PhotoViewPagerManager {
    private PhotoViewPagerManager() {
    }

    public static PhotoViewPagerFragment startView(FragmentActivity activity, ImageView preview, ArrayList<? extends Info> infos,
                                                   int position, Callback callback) {
        PhotoViewPagerFragment fragment = new PhotoViewPagerFragment();
        fragment.show(activity, new ArrayList<Info>(infos), position);
        return fragment;
    }

    public static PhotoViewPagerFragment startView(Context context, ArrayList<? extends Info> infos, PhotoViewOptions options) {
        PhotoViewPagerFragment fragment = startView((FragmentActivity) context, null, infos, 0, options.callback);
        fragment.setOnFinishListener(options.onFinishListener);
        return fragment;
    }

    /** Opens the viewer over the activity of this context; the options, when given, tell when it closes. */
    public static PhotoViewPagerFragment startView(Context context, ImageView preview, ArrayList<? extends Info> infos,
                                                   int position, Callback callback, PhotoViewOptions options) {
        PhotoViewPagerFragment fragment = startView((FragmentActivity) context, preview, infos, position, callback);
        if (options != null) {
            fragment.setOnFinishListener(options.onFinishListener);
        }
        return fragment;
    }
}
