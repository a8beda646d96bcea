/*
 * Applies one Typeface to a span of text, both when the text is measured and when it is drawn.
 */
package com.nd.module_collections.ui.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 用给定 Typeface 显示一段文字
 */
public class DictTypefaceSpan extends MetricAffectingSpan {

    private final Typeface mTypeface;

    public DictTypefaceSpan(Typeface typeface) {
        mTypeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Setting the typeface during measuring as well as drawing keeps the line widths in step
        // with the glyphs that are painted.
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(mTypeface);
    }
}
