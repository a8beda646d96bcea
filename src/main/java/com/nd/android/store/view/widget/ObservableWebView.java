/*
 * Passes each scroll change to one optional listener, after the web view's own handling.
 */
package com.nd.android.store.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that tells its listener each time its content scrolls.
 */
public class ObservableWebView extends WebView {
    private IOnWebViewScroll mOnScrollListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A later call replaces the listener, and null stops the callbacks.
     */
    public void setOnWebviewScrollListener(IOnWebViewScroll listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the web view's state is already current when the listener gets the
        // new offsets l, t and the old offsets oldl, oldt.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface IOnWebViewScroll {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
