// Stand-in for the maker's IM module: picture addresses of messages.
package com.nd.module_im.im.util;

import com.nd.module_im.common.utils.IMStringUtils;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;

public final class MessageUtils {
    private MessageUtils() {
    }

    public static String getImageUrlFromPic(IPictureFile picture, int size) {
        if (picture == null) {
            return "";
        }
        return IMStringUtils.getFullImageUrl("im_conversation_file", picture.getUrl(), size);
    }

    public static boolean isSmileyMessage(IPictureMessage message) {
        return message != null && message.getOriPicture() != null && message.getOriPicture().getUrl() != null
                && message.getOriPicture().getUrl().startsWith("smiley://");
    }
}
