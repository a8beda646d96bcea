/*
 * Handles taps on the instant-search state view for FaqCenterActivity: the error state reruns
 * searchData with the current text, and the empty state does nothing.
 */
package com.nd.slp.faq;

import android.view.View;

import com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub;

class FaqCenterSearchStateHandler implements IHandlerLoadingStateStub {
    final FaqCenterActivity activity;

    FaqCenterSearchStateHandler(final FaqCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickErrorState(View v) {
        activity.searchData();
    }

    @Override
    public void onClickEmptyState(View v) {
        // Do nothing
    }
}
