// Stands in for the maker's content-service avatar helper (com.nd.contentService.ContentServiceAvatarManager): a user's
// avatar through the avatar loader, at the asked size.
package com.nd.contentService;

import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.smartcan.content.CsManager;

public final class ContentServiceAvatarManager {
    private ContentServiceAvatarManager() {
    }

    public static void displayAvatar(long uid, ImageView view, CsManager.CS_FILE_SIZE size) {
        NDAvatarLoader.with(view.getContext()).uid(uid).forceSize(size.getSize()).into(view);
    }
}
