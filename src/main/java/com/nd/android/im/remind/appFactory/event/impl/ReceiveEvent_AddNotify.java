/*
 * Handles the blacklist-add notification by passing the uid from the event map, as a string, to
 * RemindBlacklistManager.notifyAdd.
 */
package com.nd.android.im.remind.appFactory.event.impl;

import android.content.Context;

import com.nd.android.im.remind.sdk.blacklist.RemindBlacklistManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ReceiveEvent_AddNotify extends ReceiveEvent_Base{

    public static final String NOTIFY_ADD = "blacklist_event_add_black_list_notify";

    public ReceiveEvent_AddNotify() {
        // The event name and method name are the same string, so it is also the dispatch key.
        super(NOTIFY_ADD, NOTIFY_ADD, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable param) {
        Object uid = param.get("uid");
        // param must not be null. A missing uid skips the notification.
        if (uid == null) {
            return null;
        }
        RemindBlacklistManager.notifyAdd(uid.toString());
        return null;
    }
}
