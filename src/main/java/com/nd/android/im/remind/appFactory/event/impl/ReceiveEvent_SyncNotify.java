/*
 * Handles the blacklist sync notification by calling RemindBlacklistManager.notifySync. It ignores
 * the event map and always returns null.
 */
package com.nd.android.im.remind.appFactory.event.impl;

import android.content.Context;

import com.nd.android.im.remind.sdk.blacklist.RemindBlacklistManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ReceiveEvent_SyncNotify extends ReceiveEvent_Base {

    /**
     * Despite its name, this constant holds the sync event name, used as both the event name and
     * the method name.
     */
    public static final String NOTIFY_ADD = "blacklist_event_sync_black_list_notify";

    public ReceiveEvent_SyncNotify() {
        super(NOTIFY_ADD, NOTIFY_ADD, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable param) {
        RemindBlacklistManager.notifySync();
        return null;
    }
}
