// Stand-in for the maker's content-service avatar helper (com.nd.contentService): a user's avatar shown through the
// avatar loader, and the image-loader options with a default picture.
package com.nd.contentService;

import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class ContentServiceAvatarManager {
    private ContentServiceAvatarManager() {
    }

    public static void displayAvatar(long uid, ImageView imageView) {
        displayAvatar(uid, imageView, true, null);
    }

    public static void displayAvatar(long uid, ImageView imageView, CsManager.CS_FILE_SIZE size) {
        displayAvatar(uid, imageView, true, size);
    }

    /**
     * The picture at the asked size, when one is asked.
     */
    public static void displayAvatar(long uid, ImageView imageView, boolean circle, CsManager.CS_FILE_SIZE size) {
        NDAvatarLoader loader = NDAvatarLoader.with(imageView.getContext()).uid(uid);
        if (!circle) {
            loader.noCircle();
        }
        if (size != null) {
            loader.forceSize(size.getSize());
        }
        loader.into(imageView);
    }

    public static DisplayImageOptions getDisplayOptions(boolean circle, int defaultImageRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageRes)
                .showImageForEmptyUri(defaultImageRes)
                .showImageOnFail(defaultImageRes)
                .cacheInMemory(true)
                .build();
    }
}
