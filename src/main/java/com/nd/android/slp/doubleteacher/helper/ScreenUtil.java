package com.nd.android.slp.doubleteacher.helper;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Measures for laying pictures into a text.
 */
public class ScreenUtil {

    /**
     * The height, in pixels, of a line of the text view's font.
     */
    public static int getFontHeight(TextView textView) {
        Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }
}
