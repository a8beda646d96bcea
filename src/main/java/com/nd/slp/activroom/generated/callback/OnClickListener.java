/*
 * Wraps a shared Listener as a View click handler, adding the fixed source id from construction so
 * one Listener can tell its views apart.
 */
package com.nd.slp.activroom.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    static public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View view);
    }
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}
