/*
 * An accessibility delegate that makes a host view speak for a root ViewGroup. Outgoing events are
 * dropped while the root is not shown. Otherwise they are initialized and filled from the root's
 * visible children, then handed to the root's parent as if the root had sent them.
 */
package com.nd.module_cloudalbum.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityDelegateDialogImpl extends View.AccessibilityDelegate {

    private ViewGroup mRootViewGroup;

    // Event types for which the root view populates the event from its children
    private static final int POPULATING_ACCESSIBILITY_EVENT_TYPES = 0x2a1bf;

    public AccessibilityDelegateDialogImpl(ViewGroup mRootViewGroup) {
        this.mRootViewGroup = mRootViewGroup;
    }

    /**
     * Window state changes are left unpopulated. For other event types, visible children populate
     * the event in order, and the first child that returns true stops the loop.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {

        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            return false;
        }

        final int childCount = mRootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = mRootViewGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (child.dispatchPopulateAccessibilityEvent(event)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Left empty so the host's own state is not written into the event;
     * sendAccessibilityEventUnchecked initializes the event from the root instead.
     */
    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        if (!mRootViewGroup.isShown()) {
            return;
        }

        mRootViewGroup.onInitializeAccessibilityEvent(event);
        if ((event.getEventType() & POPULATING_ACCESSIBILITY_EVENT_TYPES) != 0) {
            mRootViewGroup.dispatchPopulateAccessibilityEvent(event);
        }

        // Without a parent, the event is initialized but never sent.
        if (mRootViewGroup.getParent() != null) {
            mRootViewGroup.getParent().requestSendAccessibilityEvent(mRootViewGroup, event);
        }
    }
}
