package com.nd.android.sdp.netdisk.ui.utils;

import android.widget.ImageView;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

/**
 * Shows a dentry's type icon, chosen by NetDiskFileIconManager from its mime type.
 */
public class FileIconLoader {

    /**
     * The icon of the dentry's type at the given size in pixels.
     */
    public static void loadNetDiskDentryFileIcon(NetDiskDentry dentry, ImageView iconView, int size) {
        loadLocalIconByExt(dentry, iconView);
        if (size > 0) {
            iconView.setMaxWidth(size);
            iconView.setMaxHeight(size);
            iconView.setAdjustViewBounds(true);
        }
    }

    public static void loadLocalIconByExt(NetDiskDentry dentry, ImageView iconView) {
        iconView.setImageResource(NetDiskFileIconManager.INSTANCE.getIcon(dentry.getMime()));
    }
}
