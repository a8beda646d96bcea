/*
 * Turns a plain view click into a call on a shared listener, tagged with the source id fixed at
 * construction, so one listener can tell its click sources apart.
 */
package com.nd.sdp.slp.sdk.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int listenerId, android.view.View viewClick);
    }
}
