/*
 * Static accessibility helpers: one checks whether a particular spoken-feedback service is
 * enabled, and others post announcements or events to a view's message queue after a delay.
 */
package com.nd.module_cloudalbum.ui.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public class AccessibilityUtils {
    private static final String TALKBACK_SETTING_ACTIVITY_NAME = "com.android.talkback.TalkBackPreferencesActivity";

    /**
     * Returns true only when some enabled spoken-feedback service reports the settings activity
     * named by TALKBACK_SETTING_ACTIVITY_NAME. Below API 14, or when any exception is thrown, it
     * returns false.
     */
    public static boolean accessibilityEnable(Context mContext) {
        boolean hasTalkBack = false;
        if (Build.VERSION.SDK_INT >= 14) {
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager) mContext.getSystemService(Context.ACCESSIBILITY_SERVICE);

                if (accessibilityManager != null) {
                    List<AccessibilityServiceInfo> services = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);

                    // The loop does not stop at a match, but the flag is only ever set to true, so
                    // a later non-matching service cannot clear it.
                    for (AccessibilityServiceInfo info : services) {
                        String name = info.getSettingsActivityName();


                        if (!TextUtils.isEmpty(name) && name.equals(TALKBACK_SETTING_ACTIVITY_NAME)) {
                            hasTalkBack = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return hasTalkBack;
    }

    /**
     * The runnable is posted on every release, but the announcement only happens on API 16 and
     * above.
     */
    public static void announceForAccessibility(final View targetView, final String message, long delayTime) {
        targetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 16) {
                    targetView.announceForAccessibility(message);
                }
            }
        }, delayTime);
    }

    public static void requestAccessibilityFocus(View view) {
        requestAccessibilityFocus(view, 0);
    }

    /**
     * Focus is requested by sending a hover-enter event. The event is posted even with a delay of
     * zero, so it runs after the current message rather than immediately.
     */
    public static void requestAccessibilityFocus(View view, long delayTime) {
        sendAccessibilityEvent(view, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER, delayTime);
    }

    public static void sendAccessibilityEvent(final View targetView, final int eventType, long delayTime) {
        targetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && null != targetView) {
                    targetView.sendAccessibilityEvent(eventType);
                }

            }
        }, delayTime);
    }
}
