/*
 * Makes a view emit a hover-enter accessibility event, only when the system accessibility manager
 * exists and reports accessibility as enabled.
 */
package com.nd.module_collections.ui.utils;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtil {

    private AccessibilityUtil() {

    }

    /**
     * 发送可访问性（accessibility）悬停进入事件
     */
    public static void sendAccessibilityEvent(View view) {
        if (view == null) {
            return;
        }
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getApplicationContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);

        // A null manager or disabled accessibility makes the call a no-op, as does a null view
        // above.
        if (manager != null && manager.isEnabled()) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        }
    }

}
