/*
 * Base presenter that holds its view from onViewAttach until onViewDetach.
 */
package com.nd.android.store.view.base.presenter;

/**
 * Presenter基类
 */
public class BasePresenter<T extends MVPView> implements Presenter<T>
{

    /**
     * view对象
     */
    private T mView;

    @Override
    public void onViewAttach(T view)
    {
        mView = view;
    }

    @Override
    public void onViewDetach()
    {
        mView = null;
    }

    public final boolean isViewAttached()
    {
        return mView != null;
    }

    /**
     * Returns null after onViewDetach or before attach, so check isViewAttached first.
     */
    public final T getView()
    {
        return mView;
    }
}
