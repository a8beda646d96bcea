// Stand-in for the maker's IM module: opens a chat page of the IM component.
package com.nd.module_im.common.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public final class ChatNavigator {
    private ChatNavigator() {
    }

    /** Opens the chat with a person (type 0) or a group (type 1). */
    public static void startChat(Context context, String id, String name, String extra, boolean isGroup) {
        AppFactory.instance().goPage(context, "cmp://com.nd.social.im/chat?id=" + id + "&type=" + (isGroup ? 1 : 0)
                + "&name=" + name);
    }
}
