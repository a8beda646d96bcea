package com.nd.android.sdp.netdisk.ui.utils;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Makes TalkBack read a view whose text changed while nothing moved the focus.
 */
public class AccessibilityUtil {

    public static void sendAccessibilityEvent(View view) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
    }
}
