/*
 * A WebView subclass that adds only the constructor used when it is inflated from XML.
 */
package com.nd.sdp.slp.sdk.binding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 自定义WebView
 */
public class SlpSDKProgressWebView extends WebView {

    public SlpSDKProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
