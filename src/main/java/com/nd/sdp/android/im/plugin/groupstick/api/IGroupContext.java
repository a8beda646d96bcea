package com.nd.sdp.android.im.plugin.groupstick.api;

import android.content.Context;

/**
 * The group chat a stick view is shown in: its screen's context and the count of its unread messages.
 */
public interface IGroupContext {
    Context getContext();

    int getUnreadCount();
}
