/*
 * Forwards an adapter view selection to a shared listener, adding the source id fixed at
 * construction.
 */
package com.nd.sdp.slp.sdk.generated.callback;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

public final class OnItemSelected implements AdapterViewBindingAdapter.OnItemSelected {
    final Listener mListener;
    final int mSourceId;
    public OnItemSelected(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onItemSelected(android.widget.AdapterView parent, android.view.View view, int position, long id) {
        // The first argument is that fixed source id, not the adapter's row id, which is passed
        // last.
        mListener._internalCallbackOnItemSelected(mSourceId, parent, view, position, id);
    }

    public interface Listener {
        void _internalCallbackOnItemSelected(int listenerId, android.widget.AdapterView parent, android.view.View view, int position, long id);
    }
}
