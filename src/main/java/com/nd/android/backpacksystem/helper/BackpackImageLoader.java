/*
 * Displays item images, given content-service dentry ids, in ImageViews through Universal Image
 * Loader. Each dentry id becomes a content-service download URL at a chosen size, and
 * ImageUrlFactory then rewrites that URL. All loads share one set of display options that is built
 * on first use. If the URL rewrite fails, the empty URL makes the loader show the placeholder
 * icon.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.widget.ImageView;

import com.nd.android.backpacksystem.R;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public final class BackpackImageLoader {

    private static DisplayImageOptions displayOptions;

    private static DisplayImageOptions getDisplayOptions(Context context) {
        if (displayOptions == null) {
            // Built once on first use and then shared; the download headers go with every image.
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                    .showImageOnLoading(R.drawable.bp_icon_gift_normal) // 设置图片在下载期间显示的图片
                    .showImageOnFail(R.drawable.bp_icon_gift_normal)// 设置图片加载/解码过程中错误时候显示的图片
                    .showImageForEmptyUri(R.drawable.bp_icon_gift_normal)
                    .extraForDownloader(getHttpHashMap())
                    .build();
        }
        return displayOptions;
    }

    /**
     * On IllegalArgumentException from the factory, logs the message and returns "" so the
     * empty-URI image is used.
     */
    private static String buildImageUrl(String csUrl) {
        String dstUrl = "";
        try {
            dstUrl = ImageUrlFactory.appendUpon(csUrl).ext().url();
        } catch (IllegalArgumentException e) {
            Logger.w("BackpackImageLoader", e.getMessage());
        }
        return dstUrl;
    }

    /**
     * Builds a new map on each call holding a "range" key with an empty value, which is passed to
     * the downloader as extra data.
     */
    public static HashMap<String, String> getHttpHashMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("range", "");
        return map;
    }

    /**
     * Uses the 160 size variant.
     */
    public static void loadByDentryId(Context context, ImageView imageView, String dentryId){
        loadByDentryId(context, imageView, dentryId, CsManager.CS_FILE_SIZE.SIZE_160);
    }

    public static void loadByDentryId(Context context, ImageView imageView, String dentryId, CsManager.CS_FILE_SIZE csFileSize) {
        String csURL = CsManager.getDownCsUrlByRangeDen(dentryId,
                csFileSize);
        String imgUrl = buildImageUrl(csURL);

        // No loading listener; the placeholder and fail images come from the shared options.
        ImageLoader.getInstance().displayImage(imgUrl, imageView, getDisplayOptions(context), null);

    }




}
