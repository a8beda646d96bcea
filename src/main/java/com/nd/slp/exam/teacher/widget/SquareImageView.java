/*
 * An ImageView whose onMeasure passes the width spec for both dimensions, so its height follows
 * the same constraint as its width.
 */
package com.nd.slp.exam.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 该控件的宽度、高度保持一致
 */
public class SquareImageView extends ImageView {
    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact 200 px width spec is also used as the height spec.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
