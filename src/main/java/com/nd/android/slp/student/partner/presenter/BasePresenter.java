/*
 * Holds a weakly referenced view and a one-way success flag, so subclasses can load data and
 * switch the screen between content, error and empty states. Callers attach a view first.
 * firstInitData then calls the subclass's refreshData only when the network check passes. The show
 * methods pick the state, and content is switched to at most once.
 */
package com.nd.android.slp.student.partner.presenter;

import com.nd.android.slp.student.partner.presenter.viewintf.IBaseView;
import com.nd.slp.student.baselibrary.utils.NetWorkUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 基类Presenter
 */
public abstract class BasePresenter<T extends IBaseView> {
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Weak, so the presenter does not keep the view alive; null before attachView and after
     * detachView.
     */
    protected Reference<T> mViewRef;
    /**
     * Starts false and is only ever set to true, so after the first success the failure and empty
     * calls do nothing.
     */
    private boolean mHadRequestSuccess;

    public void attachView(T view) {
        mViewRef = new WeakReference<>(view);
    }

    protected T getView() {
        if (mViewRef != null) {
            return mViewRef.get();
        }
        return null;
    }

    protected Reference<T> getViewRef() {
        return mViewRef;
    }

    public boolean isViewAttached() {
        // Checks the referent too, since a weakly held view can be gone while the reference object
        // remains.
        return mViewRef != null && mViewRef.get() != null;
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public void showSuccessView() {
        // Only the first success switches to content; later calls are no-ops.
        if (!mHadRequestSuccess) {
            mHadRequestSuccess = true;
            getView().showContentView();
        }
    }

    public void showFailureView() {
        if (!mHadRequestSuccess) {    // 已成功不再显示错误界面
            getView().showErrorView();
        }
    }

    public void showEmptyView() {
        if (!mHadRequestSuccess) {    // 已成功不再显示空白界面
            getView().showEmptyView();
        }
    }

    /**
     * 首次加载界面获取网络数据
     */
    public void firstInitData() {
        // Without a network nothing is requested and the current view state is left unchanged.
        if (NetWorkUtil.checkNetWork(false)) {
            refreshData();
        }
    }

    /***
     * 刷新数据
     */
    public abstract void refreshData();
}
