/*
 * Object injected into the WebView as slp_api. Page scripts call callNative to send typed JSON
 * requests, which go to the JsCallback only if one was given, and checkNetwork to query
 * connectivity.
 */
package com.nd.sdp.slp.sdk.web;

import android.webkit.JavascriptInterface;

import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;

public class JsCommonBridge {

    private JsCallback jsCallback;

    public JsCommonBridge() {
        super();
    }

    public JsCommonBridge(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    /**
     * 北向提供给js的api
     */
    @JavascriptInterface
    public void callNative(String type, String json) {
        if (jsCallback != null) {
            jsCallback.callNative(type, json);
        }
    }

    /**
     * 检测网络
     */
    @JavascriptInterface
    public boolean checkNetwork() {
        return NetWorkUtil.checkNetWork(false);
    }
}
