package com.nd.android.store.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.nd.android.store.util.WebViewSslHelper;

public class ScrollableWebView extends WebView {

	public ScrollableWebView(Context context) {
		super(context);
		WebViewSslHelper.configureWebView(this);
	}

	public ScrollableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WebViewSslHelper.configureWebView(this);
	}

	/**
	 * WebViewSslHelper setup runs in this constructor. The one- and two-argument constructors
	 * call it as well.
	 */
	public ScrollableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		WebViewSslHelper.configureWebView(this);
	}
}
