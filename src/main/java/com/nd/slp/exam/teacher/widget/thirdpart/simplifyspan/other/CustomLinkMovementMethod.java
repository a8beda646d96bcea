/*
 * Routes touches on a TextView to CustomClickableSpan objects. On press it finds the span under
 * the finger, marks it pressed and selects its text. A move off that span clears the press and the
 * selection. Any other action releases the span and, only if one was still held, hands the event
 * to LinkMovementMethod's own handling. The held span lives in one field of a shared instance, so
 * down, move and up events are expected in order from one widget at a time.
 */
package com.nd.slp.exam.teacher.widget.thirdpart.simplifyspan.other;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.nd.slp.exam.teacher.widget.thirdpart.simplifyspan.customspan.CustomClickableSpan;

public class CustomLinkMovementMethod extends LinkMovementMethod {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static CustomLinkMovementMethod sInstance;
    /**
     * The span pressed by the current gesture, or null when the press missed every span or was
     * cancelled by a move.
     */
    private CustomClickableSpan mCustomClickableSpan;

    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mCustomClickableSpan = getPressedSpan(widget, buffer, event);
            if (mCustomClickableSpan != null) {
                mCustomClickableSpan.setPressed(true);
                Selection.setSelection(buffer,
                        buffer.getSpanStart(mCustomClickableSpan),
                        buffer.getSpanEnd(mCustomClickableSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            CustomClickableSpan touchedSpan = getPressedSpan(widget, buffer, event);
            // Spans are compared by reference, so a move within the same span keeps the press.
            if (mCustomClickableSpan != null && touchedSpan != mCustomClickableSpan) {
                mCustomClickableSpan.setPressed(false);
                mCustomClickableSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // If a move already dropped the span, the release reaches no span.
            if (mCustomClickableSpan != null) {
                mCustomClickableSpan.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }
            mCustomClickableSpan = null;
            Selection.removeSelection(buffer);
        }
        // Returns true for every action, so the widget consumes all touches, including those
        // outside any span.
        return true;
    }

    private CustomClickableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Converts view coordinates to layout coordinates: a touch at x=50 with 16 px of left
        // padding and no scroll gives x=34.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = textView.getLayout();
        @SuppressWarnings("static-access") int line = layout.getLineForVertical(y);
        @SuppressWarnings("static-access") int off = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns spans covering that character; if several overlap, the first
        // one returned wins.
        CustomClickableSpan[] link = spannable.getSpans(off, off, CustomClickableSpan.class);
        CustomClickableSpan touchedSpan = null;
        if (link.length > 0) {
            touchedSpan = link[0];
        }
        return touchedSpan;
    }

}
