/*
 * Base for presenters that hold one view and a CompositeSubscription; destroy() clears that group,
 * cancelling every subscription subclasses added while leaving it reusable.
 */
package com.nd.android.im.remindview.activity.remindList.presenter;

import com.nd.android.im.remind.ui.view.base.IBasePresenter;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends IBasePresenter.IBaseView> implements IBasePresenter {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BasePresenter(T view) {
        mView = view;
    }

    @Override
    public void destroy() {
        mCompositeSubscription.clear();
    }
}
