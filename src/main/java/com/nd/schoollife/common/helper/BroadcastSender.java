/*
 * Builds an intent with a fixed action string and the post's id under "post_id", then sends it
 * through LocalBroadcastManager, so only receivers registered in this app's process for that
 * action get it.
 */
package com.nd.schoollife.common.helper;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Tells the open post lists that a post changed: its rewards, or its comment switch. */
public final class BroadcastSender {
    private BroadcastSender() {
    }

    public static void sendPostRefresh(Context context, String postId) {
        Intent intent = new Intent("lib.dependency.nd.com.forumui.refresh_post_info");
        intent.putExtra("post_id", postId);
        // LocalBroadcastManager queues the intent, and receivers run afterwards on the main
        // thread, not during this call.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendCommentToggle(Context context, String postId, boolean isEnable) {
        Intent intent = new Intent("lib.dependency.nd.com.forumui.change_is_comment");
        intent.putExtra("post_id", postId);
        // Receivers read the flag under the key "isEnable", so the key names must match on both
        // sides.
        intent.putExtra("isEnable", isEnable);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
