/*
 * Image view that uses a ClipDrawable image as a progress bar, showing only a set fraction of it.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 包裹背景图片的进度条
 */
public class CommonBgProgressBar extends AppCompatImageView {

    public CommonBgProgressBar(Context context) {
        this(context, null);
    }

    public CommonBgProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * percent is a 0–1 fraction, scaled to the ClipDrawable level range of 0 to 10000 and
     * truncated, so 0.25 gives 2500. With any other drawable the call does nothing.
     */
    public void setProgressLevel(float percent){
        Drawable drawable= getDrawable();
        if(drawable instanceof ClipDrawable){
            ClipDrawable clipDrawable= (ClipDrawable) drawable;
            clipDrawable.setLevel((int) (10000 * percent));
            System.out.println("percent:" + percent);
        }
    }
}
