// Stand-in for the maker's popup SDK accessibility helper: spoken announcements and accessibility focus, after a delay.
package com.nd.module_popup.util;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityUtil {
    private AccessibilityUtil() {
    }

    public static void announceForAccessibility(final View view, final CharSequence text, long delayMillis) {
        if (view != null) {
            view.postDelayed(() -> view.announceForAccessibility(text), delayMillis);
        }
    }

    public static void requestAccessibilityFocus(View view) {
        requestAccessibilityFocus(view, 0);
    }

    public static void requestAccessibilityFocus(final View view, long delayMillis) {
        if (view != null) {
            view.postDelayed(() -> {
                view.requestFocus();
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }, delayMillis);
        }
    }
}
