/*
 * Receives each page call relayed by JsCommonBridge as a type string plus JSON.
 */
package com.nd.sdp.slp.sdk.web;

public interface JsCallback {

    void callNative(String type, String json);
}
