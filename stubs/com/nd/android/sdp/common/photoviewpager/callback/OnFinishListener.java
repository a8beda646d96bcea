// Stand-in for the maker's photo viewer SDK: told when the viewer closes.
package com.nd.android.sdp.common.photoviewpager.callback;

public interface OnFinishListener {
    void onFinish();
}
