/*
 * A ScrollView whose measured height is capped by a dimen. The constructor sets match-parent
 * width, wrap-content height and no overscroll effect, and reads the cap once. Each measure then
 * swaps in its own height limit.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.nd.sdp.android.im.plugin.importantMsg.R;

/**
 *可强制最大高度的ScrollView
 */
public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOverScrollMode(OVER_SCROLL_NEVER);
        maxHeight = getResources().getDimensionPixelOffset(R.dimen.important_msg_plugin_scrollview_max_height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced, not combined, so the view may measure up to
        // maxHeight even when the parent offers less. The width spec is passed through unchanged.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
