// Stand-in for the maker's IM module: shows an avatar (of a user or a group) from the content service.
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class AbstractAvatarManager {
    private final int mDefaultAvatarRes;

    protected AbstractAvatarManager(int defaultAvatarRes) {
        mDefaultAvatarRes = defaultAvatarRes;
    }

    public abstract String getDisplayUri(String id);

    public abstract String getDisplayUri(String id, CsManager.CS_FILE_SIZE size);

    public abstract void clickAvatar(Context context, String id, Bundle params);

    protected abstract CsManager.CS_FILE_SIZE getDefaultAvatarSize();

    protected abstract UrlFactory getUrlFactory();

    protected int getDefaultAvatarRes(String id) {
        return mDefaultAvatarRes;
    }

    /** The content service's picture size nearest to a size in pixels. */
    protected CsManager.CS_FILE_SIZE getCSFileSize(int size) {
        CsManager.CS_FILE_SIZE nearest = CsManager.CS_FILE_SIZE.values()[0];
        for (CsManager.CS_FILE_SIZE value : CsManager.CS_FILE_SIZE.values()) {
            if (Math.abs(value.getSize() - size) < Math.abs(nearest.getSize() - size)) {
                nearest = value;
            }
        }
        return nearest;
    }

    /** Shows the avatar, the default picture until it loads (or in its place when it fails). */
    public void displayAvatar(String id, ImageView view, boolean original) {
        int defaultRes = getDefaultAvatarRes(id);
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
                .showImageOnFail(defaultRes).showImageForEmptyUri(defaultRes).cacheInMemory(true).build();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration
                    .createDefault(view.getContext().getApplicationContext()));
        }
        ImageLoader.getInstance().displayImage(original ? getDisplayUri(id, null) : getDisplayUri(id), view, options);
    }
}
