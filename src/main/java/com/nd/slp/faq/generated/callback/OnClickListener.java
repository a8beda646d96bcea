/*
 * Turns a view click into a call on Listener, tagged with the source id fixed at construction, so
 * one listener can serve several views and tell them apart by id.
 */
package com.nd.slp.faq.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callerView) {
        mListener._internalCallbackOnClick(mSourceId , callerView);
    }


    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callerView);
    }
}
