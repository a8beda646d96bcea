/*
 * Draws a horizontal bar from the left edge whose width is mProgress percent of the width taken in
 * onMeasure, filled with a gradient from color1 to color2. setProgress and setVisibility both
 * invalidate to trigger a redraw. A negative progress draws nothing, and values above 100 are not
 * clamped.
 */
package com.nd.module_collections.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.nd.module_collections.R;
import com.nd.module_collections.ui.utils.CommonUtils;

import java.math.BigDecimal;

/**
 * 功能：带进度条的View
 */
public class ProgressLayout extends View {
    private Paint mPaint;
    private Context context;
    /**
     * Raw sizes taken from the measure specs in onMeasure, not the final measured size.
     */
    private int mViewWidth, mViewHeight;
    private int mProgress;
    private LinearGradient lg;
    private int color1;
    private int color2;
    private int currentProgress;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        color1 = getResources().getColor(R.color.collections_bg_color_white);
        color2 = getResources().getColor(R.color.collections_progress_encolor);
        mPaint = new Paint();
    }

    public ProgressLayout(Context context) {
        super(context);
        this.context = context;
        color1 = getResources().getColor(R.color.collections_bg_color_white);
        color2 = getResources().getColor(R.color.collections_progress_encolor);
        mPaint = new Paint();
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void setVisibility(int View) {
        super.setVisibility(View);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setAntiAlias(true);
        if (mProgress >= 0) {
            // The gradient spans the same width as the bar, so the full colour range shows at any
            // progress. For example, progress 40 on a width of 500 gives a 200 px bar.
            lg = new LinearGradient(0, 0, CommonUtils.divide(BigDecimal.valueOf(mProgress).multiply(BigDecimal.valueOf(mViewWidth)), BigDecimal.valueOf(100.0)).floatValue(), mViewHeight, color1, color2, Shader.TileMode.CLAMP);

            mPaint.setShader(lg);
            canvas.drawRect(0, 0, CommonUtils.divide(BigDecimal.valueOf(mProgress).multiply(BigDecimal.valueOf(mViewWidth)), BigDecimal.valueOf(100.0)).floatValue(), mViewHeight, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Package-private; it returns the last value passed to setProgress.
     */
    int getProgress() {
        return mProgress;
    }
}
