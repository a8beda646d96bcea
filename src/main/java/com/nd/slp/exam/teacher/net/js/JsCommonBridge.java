/*
 * Object exposed to WebView page script, whose @JavascriptInterface methods can be called from
 * JavaScript. callNative forwards to the JsCallback given to the constructor, and checkNetwork
 * reports the network state.
 */
package com.nd.slp.exam.teacher.net.js;

import android.webkit.JavascriptInterface;

import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;

public class JsCommonBridge {

  private JsCallback jsCallback;

  public JsCommonBridge() {
  }

  public JsCommonBridge(JsCallback callback) {
    this.jsCallback = callback;
  }

  @JavascriptInterface
  public void callNative(String json, String action) {
    // When the no-argument constructor was used there is no callback, and calls from the page are
    // dropped.
    if (jsCallback != null) {
      jsCallback.callNative(json, action);
    }
  }

  @JavascriptInterface
  public boolean checkNetwork() {
    return NetWorkUtil.checkNetWork(false);
  }
}
