package com.nd.android.sdp.netdisk.ui.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

/**
 * Lets TalkBack read a popup's options when it opens: the event of the popup's root carries the text
 * of every visible text view in it.
 */
public class AccessibilityDelegateDialogImpl extends View.AccessibilityDelegate {
    private final ViewGroup mRoot;

    public AccessibilityDelegateDialogImpl(ViewGroup root) {
        mRoot = root;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        addTexts(mRoot, event);
        return true;
    }

    private static void addTexts(ViewGroup group, AccessibilityEvent event) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof TextView) {
                event.getText().add(((TextView) child).getText());
            } else if (child instanceof ViewGroup) {
                addTexts((ViewGroup) child, event);
            }
        }
    }
}
