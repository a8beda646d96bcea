package com.nd.schoollife.ui.common.base;

import java.lang.ref.WeakReference;

/** A screen's presenter: it answers the view it is attached to, while that view lives. */
public class BasePresenter2<V> extends SubscriptionManager {
    private WeakReference<V> view;

    public void attach(V view) {
        this.view = new WeakReference<>(view);
    }

    protected V getView() {
        return view == null ? null : view.get();
    }

    @Override
    public void release() {
        super.release();
        view = null;
    }
}
