// Stand-in for the maker's IM module: the content-service addresses of a chat's files and pictures
// (the "com.nd.social.im" settings IM_CHAT_SERVICE and the cscom ContentDownBaseUrl).
package com.nd.module_im.common.utils;

import android.text.TextUtils;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.smartcan.appfactory.AppFactory;

public final class IMStringUtils {
    private IMStringUtils() {
    }

    public static String getConversationFileDownloadUrl(String conversationId, TransmitFileType type, String dentryId) {
        return downBase() + "download?dentryId=" + trim(dentryId) + "&serviceName=" + chatService()
                + "&conversationId=" + conversationId + "&type=" + type;
    }

    public static String getFullImageUrl(String service, String src, int size) {
        return getFullImageUrlWithoutExt(service, src, size) + "&ext=.jpg";
    }

    public static String getFullImageUrlWithoutExt(String service, String src, int size) {
        if (src != null && (src.startsWith("http://") || src.startsWith("https://"))) {
            return src;
        }
        return downBase() + "download?dentryId=" + trim(src) + "&serviceName=" + service + "&size=" + size;
    }

    private static String trim(String dentry) {
        return TextUtils.isEmpty(dentry) ? "" : dentry.replace("dentry://", "");
    }

    private static String chatService() {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.im").getProperty("IM_CHAT_SERVICE", "");
    }

    private static String downBase() {
        String base = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.library.cscom")
                .getProperty("ContentDownBaseUrl", "");
        return base.endsWith("/") ? base : base + "/";
    }
}
