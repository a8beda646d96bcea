/*
 * Callback receiving a view's new and previous width and height.
 */
package com.nd.sdp.slp.sdk.teacer.intf;

public interface OnSizeChangeListener {

    void onSizeChanged(int w, int h, int oldw, int oldh);
}
