/*
 * An ImageView whose measured height follows its width at the aspect ratio passed to setInitSize.
 * Until both stored sizes are positive it measures as a normal ImageView.
 */
package com.nd.sdp.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 根据需要显示的图片的宽与高,来设置imageview的高度
 *
 */
public class ScaleImageView extends ImageView {

    /**
     * 图片的初始化宽度
     */
    private int initWidth;

    /**
     * 图片的初始化高度
     */
    private int initHeight;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 设置图片的初始宽高
     *
     * @param width  图片的初始宽度
     * @param height 图片的初始高度
     */
    public void setInitSize(int width, int height) {
        // Nothing requests a new layout here, so the new ratio applies at the next measure pass.
        this.initWidth = width;
        this.initHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if ((initWidth > 0) &&
                (initHeight > 0)) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // For example, an initial size of 400x300 gives a ratio of 0.75, and a width of 1080
            // becomes a height of 810. If the width size is 0, the height size from
            // heightMeasureSpec is kept. The spec modes are not consulted, so the result can
            // exceed an AT_MOST limit.
            float ratio = (float) initHeight / (float) initWidth;
            if (width > 0) {
                height = (int) (width * ratio);
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
