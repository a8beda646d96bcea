package com.nd.module_collections.ui.utils;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_collections.sdk.http.CollectionsConfig;
import com.nd.smartcan.content.obj.CSClient;

public class CsUrlUtils {

    private static final String TAG = "CsUrlUtils";

    public static final int IMAGE_SRCTYPE_ERROR = -1;
    public static final int IMAGE_SRCTYPE_DENTRYID = 0;
    public static final int IMAGE_SRCTYPE_NORMALURL = 1;
    public static final int IMAGE_SRCTYPE_PATH = 2;
    public static final int IMAGE_SRCTYPE_DENTRYID_WIHOUTHEAD = 3;
    public static final int IMAGE_SRCTYPE_DRAWABLE = 4;

    /**
     * Pixel sizes for getImageNormalUrl; 0 is sent to CSClient whenever no positive size is given.
     */
    public interface SIZE {
        int NONE = 0;
        int THUMB = 480;
        int ICON = 160;
        int ORIGINAL = 960;
    }

    /**
     * Has no members, and nothing in this code ties it to SIZE, so it only marks the parameter.
     */
    public @interface IMG_SIZE {
    }

    public static int getImageSrcType(String srcKey) {
        if (TextUtils.isEmpty(srcKey)) {
            return IMAGE_SRCTYPE_ERROR;
        } else if (srcKey.startsWith("dentry://")) {
            return IMAGE_SRCTYPE_DENTRYID;
        } else if (srcKey.startsWith("path://")) {
            return IMAGE_SRCTYPE_PATH;
        } else if (srcKey.startsWith("drawable://")) {
            return IMAGE_SRCTYPE_DRAWABLE;
        } else if (srcKey.startsWith("http://") || srcKey.startsWith("https://")) {
            return IMAGE_SRCTYPE_NORMALURL;
        } else {
            return IMAGE_SRCTYPE_DENTRYID_WIHOUTHEAD;
        }
    }


    public static String getImageNormalUrl(String srcKey) {
        return getImageNormalUrl(srcKey, SIZE.NONE);
    }

    public static String getImageNormalUrl(String srcKey, @CsUrlUtils.IMG_SIZE int size) {
        if (TextUtils.isEmpty(srcKey)) {
            return "";
        }

        switch (getImageSrcType(srcKey)) {
            case CsUrlUtils.IMAGE_SRCTYPE_ERROR: {
                return "";
            }
            case CsUrlUtils.IMAGE_SRCTYPE_NORMALURL: {
                return srcKey;
            }
            case CsUrlUtils.IMAGE_SRCTYPE_DRAWABLE: {
                if (srcKey.indexOf("drawable://") >= 0) {
                    return srcKey;
                } else {
                    return "";
                }
            }
            case CsUrlUtils.IMAGE_SRCTYPE_DENTRYID: {
                String newsrc = srcKey;
                if (newsrc.indexOf("dentry://") >= 0) {
                    newsrc = newsrc.replace("dentry://", "");
                }
                String serverName = CollectionsConfig.INSTANCE.getCsServerName();
                boolean webpEnable = CollectionsConfig.isWebpEnable();
                String webpStr = null;
                if (webpEnable) {
                    webpStr = "webp";
                }
                int sizeInt = 0;
                // Zero or negative sizes are sent as 0.
                if (size > 0) {
                    sizeInt = size;
                }
                try {
                    String url = CSClient.getDownloadUrlByDentryId(serverName, newsrc, sizeInt, webpStr, null, null);
                    return url;

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage());
                }

                // Fallback is the stripped dentry id, not a URL.
                return newsrc;
            }
            case CsUrlUtils.IMAGE_SRCTYPE_PATH:
            case CsUrlUtils.IMAGE_SRCTYPE_DENTRYID_WIHOUTHEAD: {
                String newsrc = srcKey;
                String serverName = CollectionsConfig.INSTANCE.getCsServerName();
                boolean webpEnable = CollectionsConfig.isWebpEnable();
                String webpStr = null;
                if (webpEnable) {
                    webpStr = "webp";
                }
                int sizeInt = 0;
                if (size > 0) {
                    sizeInt = size;
                }

                try {
                    // A path key is fetched by its path, without the scheme; any other key is a
                    // bare dentry id.
                    String url = getImageSrcType(newsrc) == IMAGE_SRCTYPE_PATH
                            ? CSClient.getDownloadUrlByPath(serverName, newsrc.replace("path://", ""), sizeInt, webpStr, null, null)
                            : CSClient.getDownloadUrlByDentryId(serverName, newsrc, sizeInt, webpStr, null,null);
                    return url;

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage());
                }
                return newsrc;
            }
            // Every value getImageSrcType returns has its own case above, so this branch only
            // passes the key through.
            default: {
                return srcKey;
            }
        }

    }
}
