/*
 * Loads a user's avatar by uid into an ImageView through NDAvatarLoader, forcing the 160 size
 * variant from CsManager.
 */
package com.nd.schoollife.ui.common.media;

import android.content.Context;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.smartcan.content.CsManager;

public class AvatarHelper {

    /**
     * 头像加载，使用NDAvatarLoader。
     */
    public static void loadAvatar(Context context, long uid, ImageView view) {
        NDAvatarLoader.with(context).uid(uid).forceSize(CsManager.CS_FILE_SIZE.SIZE_160.getSize()).into(view);
    }

}
