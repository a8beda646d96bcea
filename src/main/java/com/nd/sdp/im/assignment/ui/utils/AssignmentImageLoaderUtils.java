/*
 * Thin wrappers that display avatars and pictures through ContentServiceAvatarManager and
 * Universal Image Loader, logging failures instead of throwing. Picture calls build display
 * options from the avatar manager with a given or default placeholder and pass them to
 * displayImage.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.widget.ImageView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.im.assignment.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 配置 ImageLoader 图片加载工具类
 *
 */
public final class AssignmentImageLoaderUtils {


    /**
     * Options come from ContentServiceAvatarManager.getDisplayOptions with false as its first
     * argument and the given placeholder resource.
     */
    public static DisplayImageOptions getDefaultImageOptions(int defaultImageRes, boolean cacheInMemory) {
        DisplayImageOptions options = ContentServiceAvatarManager.getDisplayOptions(false, defaultImageRes);
        return options;
    }

    public static void displayCircleAvatar(long uid, ImageView imageView) {
        // Loading by user id is handed entirely to ContentServiceAvatarManager.
        ContentServiceAvatarManager.displayAvatar(uid, imageView);
    }

    public static void displayPictureFile(String url, ImageView imageView, int defaultImageRes, ImageLoadingListener listener) {
        // The try also covers building the options, so a failure there is logged under the same
        // tag and nothing is shown.
        try {
            DisplayImageOptions options = getDefaultImageOptions(defaultImageRes, true);
            displayImage(url, imageView, options, listener);
        } catch (Exception exp) {
            exp.printStackTrace();
            Logger.e("TmImageLoaderUtils", exp.toString());
        }
    }

    public static void displayPictureFile(String url, ImageView imageView, ImageLoadingListener listener) {
        try {
            // Same as the overload above, with the default thumbnail drawable as placeholder.
            DisplayImageOptions options = getDefaultImageOptions(R.drawable.editwidget_thumb_image_default, true);
            displayImage(url, imageView, options, listener);
        } catch (Exception exp) {
            exp.printStackTrace();
            Logger.e("TmImageLoaderUtils", exp.toString());
        }
    }


    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        try {
            // Exceptions from the loader, such as using ImageLoader before it is configured, are
            // logged and swallowed, so callers never see them; load results arrive through the
            // listener.
            ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
        } catch (Exception e) {
            Logger.e("TmImageLoaderUtils", "displayeImage error : " + e.toString());
        }
    }
}
