package com.nd.sdp.component.slp.student.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Sizes taken from the screen's views.
 */
public class ScreenUtil {

    /** The height in pixels of a line of the text view's font, from its ascent to its descent. */
    public static int getFontHeight(TextView textView) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
}
