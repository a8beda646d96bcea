/*
 * A horizontal bar: a background drawable fills the whole view, and a foreground drawn from the
 * left edge covers a share of the width set by percent. The defaults are two colour drawables from
 * resources. setPercent replaces both drawables and the percentage, then invalidates to schedule a
 * redraw.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.android.ndvote.R;

public class VoteOptionPercentView extends View {

    private Context context;
    private Drawable src;// 前景图
    private Drawable bg;// 背景图
    private float percent;// 前景占比

    public VoteOptionPercentView(Context context) {
        super(context);
        init(context);
    }

    public VoteOptionPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        src = new ColorDrawable(getResources().getColor(R.color.ndvote_vote_precent_src_color));
        bg = new ColorDrawable(getResources().getColor(R.color.ndvote_vote_precent_line_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画背景
        if (bg != null) {
            // The background is drawn first so the foreground covers its left part.
            bg.setBounds(0, 0, getWidth(), getHeight());
            bg.draw(canvas);
        }
        if (src != null) {
            // percent is on a 0–100 scale. For example, 33.3 with getWidth() 300 fills (int)99.9 =
            // 99 px.
            src.setBounds(0, 0, (int) (percent * getWidth() / 100), getHeight());
            src.draw(canvas);
        }
    }

    public void setPercent(int srcResId, int bgResId, float percent) {
        this.src = context.getResources().getDrawable(srcResId);
        this.bg = context.getResources().getDrawable(bgResId);
        // The percent is used as given. For example, 150 on a 300 px view would extend the
        // foreground bounds to 450 px.
        this.percent = percent;
        invalidate();
    }
}
