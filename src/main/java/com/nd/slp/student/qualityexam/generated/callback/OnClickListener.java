/*
 * Adapts the Android View.OnClickListener to a shared Listener callback, passing along a fixed
 * source id. One Listener can serve many views and tell them apart by that id.
 */
package com.nd.slp.student.qualityexam.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        // The id given at construction goes with every click, so the receiver can branch on
        // sourceId.
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View view);
    }
}
