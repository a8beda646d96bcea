/*
 * A ClickableSpan that passes clicks to a view click listener, drops any click within 500 ms of
 * the last accepted one, and leaves the paint untouched so the text does not take on link styling.
 */
package com.nd.sdp.uc.adapter.ui.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * CustomClickableSpan: 添加防止连续点击的ClickableSpan
 */
public class CustomClickableSpan extends ClickableSpan {

    private View.OnClickListener listener;
    private static final int TIME_INTERVAL = 500;
    private long mLastClickTime;

    public CustomClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        //防止连续点击
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - mLastClickTime < TIME_INTERVAL) {
            return;
        }
        // Only accepted clicks move the timestamp, so the window always counts from the last click
        // that went through.
        mLastClickTime = currentClickTime;
        //触发点击事件
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    /**
     * 不使用 link 的默认显示效果
     */
    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
