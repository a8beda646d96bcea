/*
 * Receiver for calls that page script makes into native code, each carrying a JSON payload and an
 * action name.
 */
package com.nd.slp.exam.teacher.net.js;

public interface JsCallback {

  void callNative(String json, String action);
}
