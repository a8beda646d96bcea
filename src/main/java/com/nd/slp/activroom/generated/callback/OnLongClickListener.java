/*
 * Wraps a shared Listener as a View long-click handler, adding the fixed source id from
 * construction. The Listener's boolean becomes the onLongClick result, so true marks the long
 * press as consumed.
 */
package com.nd.slp.activroom.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    static public interface Listener {
        public boolean _internalCallbackOnLongClick(int sourceId , android.view.View view);
    }
    final Listener mListener;
    final int mSourceId;
    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public boolean onLongClick(android.view.View view) {
        return mListener._internalCallbackOnLongClick(mSourceId, view);
    }
}
