/*
 * Base presenter holding its view and a CompositeSubscription. destroy clears the subscriptions,
 * which unsubscribes them but leaves the composite usable.
 */
package com.nd.android.im.remind.ui.view.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Base Presenter
 */

public abstract class BasePresenter<T extends IBasePresenter.IBaseView> implements IBasePresenter {
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    protected T mView;

    public BasePresenter(T view) {
        mView = view;
    }

    @Override
    public void destroy() {
        mCompositeSubscription.clear();
    }


}
