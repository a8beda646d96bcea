/*
 * Presenter base that holds the view and the one in-flight Rx subscription, which onDestroy
 * unsubscribes and clears.
 */
package com.nd.sdp.im.assignment.ui.main.list.base;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;

import rx.Subscription;

/**
 * 列表的Presenter基类
 */
public abstract class AbsListPresenter<T extends IAssignment, S extends IListPresenter.IView> implements IListPresenter<T> {

    protected Subscription mSubscription = null;
    protected S mView = null;

    public AbsListPresenter(S view) {
        mView = view;
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

}
