/*
 * A clickable text span that draws in a fixed link color with no underline and passes clicks to an
 * optional listener. It drops any click that comes within 300 ms of the last accepted one.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickSpan extends ClickableSpan {
    private int mLinkColor;
    private SpanClickListener mClickListener;

    private long mLastClickTime = 0;

    public ClickSpan(int linkColor, SpanClickListener listener) {
        mLinkColor = linkColor;
        mClickListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if ((System.currentTimeMillis() - mLastClickTime) < 300) {
            return;
        } else {
            mLastClickTime = System.currentTimeMillis();
        }
        if (mClickListener != null) {
            mClickListener.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Set before super because ClickableSpan paints the text with ds.linkColor. The underline
        // is cleared afterwards because super turns it on.
        ds.linkColor = mLinkColor;
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    public interface SpanClickListener {
        void onClick();
    }
}
