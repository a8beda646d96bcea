/*
 * Touch handler for a text view that times each press from ACTION_DOWN. A release after the system
 * long-press timeout goes to the long-click listener and not to links. A quick release outside any
 * clickable span is left unhandled, and everything else gets LinkMovementMethod's usual link
 * handling.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.dependence;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Opens a link that is tapped, as LinkMovementMethod does; a press held on the text goes to the long-click listener
 * (when one is given) instead of the link.
 */
public class LongClickableLinkMovementMethod extends LinkMovementMethod {
    private final View.OnLongClickListener mLongClickListener;
    /**
     * Event time of the last ACTION_DOWN, compared against the release time on ACTION_UP.
     */
    private long mDownTime;

    public LongClickableLinkMovementMethod(View.OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownTime = event.getEventTime();
        } else if (action == MotionEvent.ACTION_UP
                && event.getEventTime() - mDownTime >= ViewConfiguration.getLongPressTimeout()) {
            // The listener's result decides whether the event is consumed; with no listener the
            // release is not consumed.
            return mLongClickListener != null && mLongClickListener.onLongClick(widget);
        } else if (action == MotionEvent.ACTION_UP) {
            Layout layout = widget.getLayout();
            // The touch point is moved into layout coordinates by removing padding and adding
            // scroll, e.g. x 120 with 16 px padding and no scroll gives 104.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            // With no span under the release, returning false lets the view treat it as an
            // ordinary tap.
            if (links.length == 0) {
                return false;
            }
        }
        // Down events, moves and quick releases on a link reach LinkMovementMethod, which fires
        // the span's onClick.
        return super.onTouchEvent(widget, buffer, event);
    }
}
