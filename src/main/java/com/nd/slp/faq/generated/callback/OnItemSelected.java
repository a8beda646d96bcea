/*
 * Forwards an item selection from the data-binding OnItemSelected adapter to Listener, together
 * with the source id fixed at construction, so one listener can route selections from several
 * AdapterViews. The four arguments are passed through unchanged.
 */
package com.nd.slp.faq.generated.callback;

public final class OnItemSelected implements  androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected {
    final Listener mListener;
    final int mSourceId;

    public OnItemSelected(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
        mListener._internalCallbackOnItemSelected(mSourceId , arg0, arg1, arg2, arg3);
    }


    public interface Listener {
        void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3);
    }
}
