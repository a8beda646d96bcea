/*
 * Routes accessibility events for a host view through a given root ViewGroup. The root's visible
 * children fill in event text, and sending an event re-initializes and populates it from the root
 * before handing it to the root's parent. The host's own initialization does nothing, so the host
 * adds no data of its own.
 */
package com.nd.module_collections.ui.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityDelegateDialogImpl extends View.AccessibilityDelegate {

    /**
     * Bitmask ANDed with the event type in sendAccessibilityEventUnchecked; only event types with
     * a set bit get text filled in by the root.
     */
    private static final int POPULATING_ACCESSIBILITY_EVENT_TYPES = 0x2a1bf;

    private ViewGroup mRootViewGroup;

    public AccessibilityDelegateDialogImpl(ViewGroup rootViewGroup) {
        mRootViewGroup = rootViewGroup;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {

    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // Dispatch to our children. We act as a descendant of the event sender.
        int eventType = event.getEventType();
        // Window-state-changed events get no text from the children; returning false leaves them
        // unhandled.
        if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            return false;
        }
        int childCount = mRootViewGroup.getChildCount();
        // Stops at the first visible child that reports the event handled; invisible or gone
        // children are skipped.
        for (int i = 0; i < childCount; i++) {
            View child = mRootViewGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                boolean handle = child.dispatchPopulateAccessibilityEvent(event);
                if (handle) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        // Only send while the root view is shown.
        if (!mRootViewGroup.isShown()) {
            return;
        }

        mRootViewGroup.onInitializeAccessibilityEvent(event);
        // Only a subset of accessibility events populates text content.
        if ((event.getEventType() & POPULATING_ACCESSIBILITY_EVENT_TYPES) != 0) {
            mRootViewGroup.dispatchPopulateAccessibilityEvent(event);
        }

        // The request goes to the root's parent, not the host's; a root with no parent sends
        // nothing further.
        if (mRootViewGroup.getParent() != null) {
            mRootViewGroup.getParent().requestSendAccessibilityEvent(mRootViewGroup, event);
        }
    }


}
