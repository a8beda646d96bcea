/*
 * Detects the soft keyboard opening and closing by tracking the height of the window's visible
 * display frame across global layout passes of a view. The constructor registers this object with
 * the view's tree observer, and detach removes it. Each layout pass compares the new visible
 * height with the previous one. A drop or rise of more than 150 pixels notifies the registered
 * listeners.
 */
package com.nd.android.store.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KeyboardVisibilityDetector implements OnGlobalLayoutListener
{

    final int threshold = 150;
    private final List<KeyboardListener> listeners = new ArrayList<>();
    private final View view;
    private boolean enabled = true;
    private int previousHeight;

    public KeyboardVisibilityDetector(View view)
    {
        this.view = view;
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void detach()
    {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout()
    {
        Rect r = new Rect();
        this.view.getWindowVisibleDisplayFrame(r);
        int h = r.height();
        // previousHeight starts at zero, so the first layout pass only records a baseline and
        // notifies no one.
        if (this.previousHeight != 0) {
            // For example, a previous height of 1800 and a new height of 1000 gives 1800 > 1150,
            // so the keyboard counts as opened. Its height is passed as the view height minus the
            // bottom of the visible frame. Changes of 150 or less in either direction are ignored.
            if (this.previousHeight > h + 150) {
                int viewHeight = this.view.getHeight();
                this.notifyKeyboardOpened(viewHeight - r.bottom);
            } else if (this.previousHeight + 150 < h) {
                this.notifyKeyboardClosed();
            }
        }
        this.previousHeight = h;
    }

    public void addListener(KeyboardListener keyboardListener)
    {
        this.listeners.add(keyboardListener);
    }

    private void notifyKeyboardOpened(int keyboardHeight)
    {
        if (this.enabled) {
            // Null entries in the listener list are skipped, and listeners are called in the order
            // they were added.
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                KeyboardListener l = (KeyboardListener) iterator.next();
                if (l != null) {
                    l.onSoftKeyboardOpened(keyboardHeight);
                }
            }
        }

    }

    private void notifyKeyboardClosed()
    {
        if (this.enabled) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                KeyboardListener l = (KeyboardListener) iterator.next();
                if (l != null) {
                    l.onSoftKeyboardClosed();
                }
            }
        }

    }

    public interface KeyboardListener
    {
        /**
         * keyboardHeight is in pixels, measured as the view height minus the visible frame bottom
         * at the moment the shrink was seen.
         */
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
