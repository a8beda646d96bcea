// Stand-in for the maker's IM module: its page of forwarded messages, opened through the IM component.
package com.nd.module_im.im.activity;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.sdk.im.message.IAssociateMessage;

public final class MultiForwardMsgActivity {
    private MultiForwardMsgActivity() {
    }

    public static void start(Context context, String title, IAssociateMessage message, boolean enableMenu) {
        AppFactory.instance().goPage(context, "cmp://com.nd.social.im/multi_forward?title=" + title
                + "&msg=" + message.getLocalMsgID() + "&menu=" + enableMenu);
    }
}
