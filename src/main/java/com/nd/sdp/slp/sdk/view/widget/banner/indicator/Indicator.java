/*
 * Contract for a custom banner indicator: it supplies its own view and gravity, then follows the
 * pager through scroll, selection and scroll-state callbacks.
 */
package com.nd.sdp.slp.sdk.view.widget.banner.indicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义指示器需要实现
 */
@Deprecated
public interface Indicator {
    View getLayout(Context ctx, ViewGroup container);

    int getGravity();

    void onPageScrolled(int pos, float percent, int positionOnPx, Object extendData);

    void onPageSelected(int pos, Object extendData);

    void onPageScrollStateChanged(int state);
}
