/*
 * Wraps a shared Listener as the binding adapter's item-selected callback. Each selection is
 * forwarded with the parent, view, position, row id and the fixed source id from construction, so
 * one Listener can serve many spinners or lists.
 */
package com.nd.slp.activroom.generated.callback;

public final class OnItemSelected implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected {
    static public interface Listener {
        public void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView parent, android.view.View view, int position, long id);
    }
    final Listener mListener;
    final int mSourceId;
    public OnItemSelected(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onItemSelected(android.widget.AdapterView parent,android.view.View view,int position,long id) {
        mListener._internalCallbackOnItemSelected(mSourceId, parent, view, position, id);
    }
}
